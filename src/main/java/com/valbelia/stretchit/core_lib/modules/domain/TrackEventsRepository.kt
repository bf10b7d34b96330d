/*
 * Sends one named tracking event with an optional subtitle; callers get no result back.
 */
package com.valbelia.stretchit.core_lib.modules.domain

interface TrackEventsRepository {
    suspend fun track(
        event: String,
        subtitle: String? = null,
    )
}
