package com.valbelia.stretchit.core_lib.dto

/** Body of POST /reset_password. */
data class ForgotPasswordDto(val email: String)
