/*
 * Holds the purchase API that the repository reads through Koin injection.
 */
package com.valbelia.stretchit.domain_repository.purchase

import com.valbelia.stretchit.core_lib.modules.core.network.PurchaseApi

data class PurchaseRepositoryDeps(
    val purchaseApi: PurchaseApi
)
