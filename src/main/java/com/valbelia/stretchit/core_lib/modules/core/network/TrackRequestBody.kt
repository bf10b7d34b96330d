/*
 * Payload that TrackEventsApi.sendEvent posts: a required title and an optional subtitle.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

class TrackRequestBody(
    val event_title: String,
    val event_subtitle: String?
)
