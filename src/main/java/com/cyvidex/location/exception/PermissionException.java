/*
 * Checked exception that declares no fields, constructors or methods of its own.
 */
package com.cyvidex.location.exception;

public class PermissionException extends Exception {

}
