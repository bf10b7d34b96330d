/*
 * Registers Koin singletons for the event API holder and the event repository.
 */
package com.valbelia.stretchit.domain_repository.event

import com.valbelia.stretchit.core_lib.modules.domain.EventRepository

import org.koin.dsl.module

val eventRepositoryModule = module {
    single<EventRepositoryDeps> { EventRepositoryDeps(get()) }
    single<EventRepository> { EventRepositoryImpl() }
}
