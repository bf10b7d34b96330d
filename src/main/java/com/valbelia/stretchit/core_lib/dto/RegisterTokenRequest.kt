/*
 * Pairs a token with a type string that defaults to android when omitted.
 */
package com.valbelia.stretchit.core_lib.dto

data class RegisterTokenRequest(
    val token: String,
    val type: String = "android",
)
