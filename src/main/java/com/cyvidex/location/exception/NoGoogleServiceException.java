/*
 * Stateless checked exception that GoogleLocationClient reports for a user-resolvable Play
 * services error.
 */
package com.cyvidex.location.exception;

public class NoGoogleServiceException extends Exception{

}
