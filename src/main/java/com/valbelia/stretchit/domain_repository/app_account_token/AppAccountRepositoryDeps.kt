/*
 * Holds the app account API client that the repository resolves through Koin.
 */
package com.valbelia.stretchit.domain_repository.app_account_token

import com.valbelia.stretchit.core_lib.modules.core.network.AppAccountApi

data class AppAccountRepositoryDeps(
    val api: AppAccountApi,
)
