/*
 * Authentication result carrying an API key plus registration and new-user flags.
 */
package com.valbelia.stretchit.core_lib.dataset

data class AuthResponse(
    val ApiKey: String,
    val registered: Boolean = true,
    val isNew: Boolean = false
)
