/*
 * Server record of a finished event. toMakesEvent splits its fields into a ScheduledEvent plus the
 * challenge totals.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.Date

class MakesEventResponse(
	var id: Int,
	var lesson_id: Int?,
	var start_time: Date,
	var bonus: Int?,
	var calories: Int,
	var completed: Boolean,
	var duration: Int?,
	var full_duration: Int?,
	var name: String,
	var difficulty: Int? = null,
	val lesson: LessonFreeInt? = null,
	val challenge_day: Int? = null,
	val need_photo: Boolean? = null,
	val is_challenge_fully_done: Boolean,
	val watched_seconds: Int,
	val challenge_fully_done_bonus: Int? = null,
) {

	// Watched time rounded to the nearest minute
	val fullDurationMinutes
		get() = (watched_seconds / 60) + if ((watched_seconds % 60) > 29) 1 else 0

	/**
	 * The minutes total comes from watched seconds rather than duration. For example, 150 seconds
	 * is 2 full minutes with a remainder of 30, which rounds up to 3. Calories and bonus go into
	 * both the event and the totals.
	 */
	fun toMakesEvent(): MakesEvent {
		return MakesEvent(
			ScheduledEvent(
				id, lesson_id, start_time, bonus, calories, completed, duration, full_duration,
				name, difficulty, lesson, challenge_day, need_photo, watched_seconds
			),
			is_challenge_fully_done,
			fullDurationMinutes,
			calories,
			bonus,
			challenge_fully_done_bonus
		)
	}

}
