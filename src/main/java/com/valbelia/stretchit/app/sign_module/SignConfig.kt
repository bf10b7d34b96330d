/*
 * Carries the launch options AuthorizationContract writes into SignActivity's intent.
 */
package com.valbelia.stretchit.app.sign_module

class SignConfig(
    val isStartFromLogin: Boolean = false,
    val isShowOnBoarding: Boolean =true,
    val isStartFromTrial: Boolean = false,
    val requestId: Int? = null
)
