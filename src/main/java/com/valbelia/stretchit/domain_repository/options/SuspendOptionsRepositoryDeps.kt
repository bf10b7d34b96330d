/*
 * Wraps the SuspendOptionsApi that IOptionsRepositoryImpl calls for home banners and scheduled
 * events.
 */
package com.valbelia.stretchit.domain_repository.options

import com.valbelia.stretchit.core_lib.modules.core.network.SuspendOptionsApi

data class SuspendOptionsRepositoryDeps(
    val api: SuspendOptionsApi
)
