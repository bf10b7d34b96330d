/*
 * Bundles the SelfUserApi that the user repository forwards every call to.
 */
package com.valbelia.stretchit.domain_repository.user

import com.valbelia.stretchit.core_lib.modules.core.network.SelfUserApi

internal data class UserRepositoryDeps(
    val selfUserApi: SelfUserApi,
)
