/*
 * Holds the packages API that the packages repository gets through Koin.
 */
package com.valbelia.stretchit.domain_repository.packages

import com.valbelia.stretchit.core_lib.modules.core.network.PackagesApi

data class PackagesRepositoryDeps (
    val packagesApi: PackagesApi,
)
