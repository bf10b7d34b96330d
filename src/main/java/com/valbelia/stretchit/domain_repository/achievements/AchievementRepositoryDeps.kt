/*
 * Holds the achievement API client that the repository implementation resolves through Koin.
 */
package com.valbelia.stretchit.domain_repository.achievements

import com.valbelia.stretchit.core_lib.modules.core.network.AchievementApi

data class AchievementRepositoryDeps(
    val api: AchievementApi,
)
