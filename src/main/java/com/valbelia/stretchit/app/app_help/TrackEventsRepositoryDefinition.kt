/*
 * Builds a TrackEventsRepositoryImpl from a DataServicing and a TrackEventsApi fetched from p1 by
 * class.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.core_lib.modules.core.network.TrackEventsApi
import com.valbelia.stretchit.services.utils.DataServicing
import tc.a
import wc.b

// Koin single definition: builds TrackEventsRepositoryImpl from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class TrackEventsRepositoryDefinition : (b, a) -> Any {
        override fun invoke(p1: b, p2: a): Any {
            // DataServicing is fetched first; if its cast fails, the TrackEventsApi is never
            // requested.
            return TrackEventsRepositoryImpl(p1.a(DataServicing::class, null, null) as DataServicing,p1.a(TrackEventsApi::class, null, null) as TrackEventsApi)
        }
    }
