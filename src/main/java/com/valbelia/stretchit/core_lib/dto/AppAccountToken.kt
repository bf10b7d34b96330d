/*
 * Wraps a single app account token string in its own object.
 */
package com.valbelia.stretchit.core_lib.dto

class AppAccountToken(
    val appAccountToken: String
)
