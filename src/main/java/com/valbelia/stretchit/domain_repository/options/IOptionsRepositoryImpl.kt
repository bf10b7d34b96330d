/*
 * Implements IOptionsRepository by passing each suspend call straight to the SuspendOptionsApi
 * held in SuspendOptionsRepositoryDeps, which is fetched from Koin.
 */
package com.valbelia.stretchit.domain_repository.options

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.modules.domain.IOptionsRepository
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent

class IOptionsRepositoryImpl : IOptionsRepository {

    /**
     * The Koin lookup is lazy and runs on first use, after init has loaded the module that
     * declares these deps.
     */
    private val deps: SuspendOptionsRepositoryDeps by KoinJavaComponent.inject(SuspendOptionsRepositoryDeps::class.java)

    init {
        loadKoinModules(suspendOptionsRepositoryModule)
    }

    override suspend fun getHomeBanner(): List<BannerDto> {
        return deps.api.loadHomeBanner()
    }

    override suspend fun nextEvents(): List<ScheduledEvent> {
        return deps.api.nextEvents()
    }

}
