/*
 * Pairs an account name with its password as a plain data value.
 */
package com.cyvidex.common.login.domain.model

data class AccountBean(val account: String, val password: String)
