/*
 * Bundles the competition network API that the repository receives through dependency injection.
 */
package com.valbelia.stretchit.domain_repository.competition

import com.valbelia.stretchit.core_lib.modules.core.network.CompetitionApi

data class CompetitionRepositoryDeps(
    val api: CompetitionApi
)
