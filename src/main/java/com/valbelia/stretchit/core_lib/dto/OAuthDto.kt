/*
 * Pairs an OAuth token string with the name of its provider.
 */
package com.valbelia.stretchit.core_lib.dto

data class OAuthDto(
    val token: String,
    val provider: String
)
