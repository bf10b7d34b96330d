/*
 * Holds the options API that the options repository gets through Koin.
 */
package com.valbelia.stretchit.domain_repository.options

import com.valbelia.stretchit.core_lib.modules.core.network.OptionsApi

data class OptionsRepositoryDeps (
    val optionsApi: OptionsApi,
)
