/*
 * Shared mutable slot holding the latest request token from responses.
 */
package com.cyvidex.imcommonkit.net.v1.constants

object Idempotent {
    var requestToken: String? = null
}
