/*
 * Stateless checked exception that the clients report when they end up with no location.
 */
package com.cyvidex.location.exception;

public class NotFindLocationException extends Exception {

}
