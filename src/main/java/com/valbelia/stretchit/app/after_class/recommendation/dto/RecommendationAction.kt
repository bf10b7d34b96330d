/*
 * Closed set of recommendation outcomes: one carries a Package to subscribe to, the other a
 * ScheduledEvent.
 */
package com.valbelia.stretchit.app.after_class.recommendation.dto

import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

sealed class RecommendationAction {
    class Subscribe(val pack: Package): RecommendationAction()
    class EventScheduled(val event: ScheduledEvent): RecommendationAction()
}
