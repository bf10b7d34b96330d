/*
 * Declares Koin singletons: the dependency bundle, with both fields resolved by type via get(),
 * and the FCM repository.
 */
package com.valbelia.stretchit.domain_repository.fcm

import com.valbelia.stretchit.core_lib.modules.domain.FcmRepository
import org.koin.dsl.module

val fcmRepositoryModule = module {
    single { FcmRepositoryDeps(get(), get()) }
    single<FcmRepository> { FcmRepositoryImpl() }
}
