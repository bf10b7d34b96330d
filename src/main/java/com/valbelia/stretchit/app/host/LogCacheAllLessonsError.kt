/*
 * Logs a lesson-caching failure through the collector's log extension under a fixed label.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.core_lib.extensions.log
import kotlinx.coroutines.flow.FlowCollector

private fun logCacheAllLessonsError(collector: FlowCollector<*>, error: Throwable) {
    collector.log("cache all lessons", error)
}
