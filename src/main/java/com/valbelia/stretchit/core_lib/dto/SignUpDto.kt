/*
 * Wraps nickname, email and plain password in an inner object held under the top10_user_register
 * property, and offers a companion factory that builds both layers in one call.
 */
package com.valbelia.stretchit.core_lib.dto

data class SignUpDto(
    val top10_user_register: SignUpInternal
) {
    data class SignUpInternal(
        var nickname: String,
        var email: String,
        var plainPassword: String,
    )

    companion object {
        /**
         * Arguments are passed by position, so their order must match the SignUpInternal fields:
         * nickname, email, plainPassword.
         */
        fun signUpParams(
            nickname: String,
            email: String,
            plainPassword: String
        ) : SignUpDto {
            return SignUpDto(
                top10_user_register = SignUpInternal(
                    nickname, email, plainPassword
                )
            )
        }
    }
}
