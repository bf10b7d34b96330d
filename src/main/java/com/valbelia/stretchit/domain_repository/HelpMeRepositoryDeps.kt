/*
 * Holds the network API that HelpMeRepositoryImpl resolves from Koin.
 */
package com.valbelia.stretchit.domain_repository

import com.valbelia.stretchit.core_lib.modules.core.network.HelpMeApi

data class HelpMeRepositoryDeps(
    val api: HelpMeApi,
)
