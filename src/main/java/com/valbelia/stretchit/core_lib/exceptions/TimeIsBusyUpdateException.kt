/*
 * Exception that carries the scheduled event and the date it was thrown for, with no message.
 */
package com.valbelia.stretchit.core_lib.exceptions

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import java.util.Date

class TimeIsBusyUpdateException(
    val event: ScheduledEvent,
    val date: Date
): Exception()
