/*
 * Registers the deps holder and repository as Koin singletons, exposing the repository as
 * `PurchasesRepository`.
 */
package com.valbelia.stretchit.domain_repository.purchase

import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val purchaseRepositoryModule = module {
    singleOf(::PurchaseRepositoryDeps)
    singleOf(::PurchaseRepositoryImpl) { bind<PurchasesRepository>() }
}
