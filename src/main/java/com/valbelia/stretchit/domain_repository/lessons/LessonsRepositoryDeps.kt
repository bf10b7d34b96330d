/*
 * Bundles the LessonsApi dependency into one value object.
 */
package com.valbelia.stretchit.domain_repository.lessons

import com.valbelia.stretchit.core_lib.modules.core.network.LessonsApi

data class LessonsRepositoryDeps(
    val lessonsApi: LessonsApi,
)
