/*
 * Groups events, achievements and media into one value; media is nullable, so null is distinct
 * from an empty list.
 */
package com.valbelia.stretchit.app.activities.dataset

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

class SyncData(
    val events: List<ScheduledEvent>,
    val achievements: List<Achievement>,
    val media: List<Media>?
)
