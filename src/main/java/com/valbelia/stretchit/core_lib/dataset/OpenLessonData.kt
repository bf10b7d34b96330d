/*
 * Pairs a lesson with an optional scheduled event, which may be null.
 */
package com.valbelia.stretchit.core_lib.dataset

data class OpenLessonData(
	val lesson: Lesson,
	val event: ScheduledEvent?,
)
