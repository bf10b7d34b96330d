/*
 * Builds an OfflineSyncManagerImpl for Koin by resolving an EventRepository and then a
 * DataServicing from the calling scope and passing them to the constructor in that order. If
 * either type has no definition, Koin throws and nothing is built.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.services.sync.OfflineSyncManagerImpl
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppModuleLambda138SingleOf1 : Lambda<OfflineSyncManagerImpl>(2), (Scope, ParametersHolder) -> OfflineSyncManagerImpl {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OfflineSyncManagerImpl {
        return OfflineSyncManagerImpl(scope.get<EventRepository>(EventRepository::class, null, null), scope.get<DataServicing>(DataServicing::class, null, null))
    }
}
