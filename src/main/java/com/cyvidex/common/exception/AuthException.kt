/*
 * Exception subclass that only passes its nullable message to the superclass.
 */
package com.cyvidex.common.exception

class AuthException(message: String?) : Exception(message)
