/*
 * Bundles the AuthApi into one object that the auth Koin module registers.
 */
package com.valbelia.stretchit.domain_repository.auth

import com.valbelia.stretchit.core_lib.modules.core.network.AuthApi

data class AuthRepositoryDeps(
    val api: AuthApi,
)
