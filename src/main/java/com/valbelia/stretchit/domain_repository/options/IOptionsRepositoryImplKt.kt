/*
 * Koin module that registers SuspendOptionsRepositoryDeps and a single IOptionsRepository;
 * SuspendOptionsApi must already be resolvable from Koin for get() to succeed.
 */
@file:JvmName("IOptionsRepositoryImplKt")

package com.valbelia.stretchit.domain_repository.options

import com.valbelia.stretchit.core_lib.modules.domain.IOptionsRepository
import org.koin.dsl.module

val suspendOptionsRepositoryModule = module {
    single {
        SuspendOptionsRepositoryDeps(get())
    }
    single<IOptionsRepository> {
        IOptionsRepositoryImpl()
    }
}
