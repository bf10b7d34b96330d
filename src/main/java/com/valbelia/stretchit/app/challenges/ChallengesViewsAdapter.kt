/*
 * Builds the short label shown for a challenge. Challenge.getInfo returns a "Day X / total"
 * progress string when the challenge is joined and started. For a group challenge that has not
 * started, it returns a start-date text. Otherwise it returns the plain day count. Progress comes
 * from the shared JoinedChallengesContainer list, matched by program id.
 */
package com.valbelia.stretchit.app.challenges

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengesContainer
import com.valbelia.stretchit.utils.DateUtils

/**
 * Adds completed events to completed rest days, so 3 events and 1 rest day out of 30 give "Day 4 /
 * 30". A null restDays counts as 0, and no matching entry gives "Day 0 / total".
 */
private fun getDayCurrentToDayTotal(challenge: Challenge): String {
    val joinedChallenge = JoinedChallengesContainer.getList().find {
        it.program.id == challenge.id
    } ?: return "Day 0 / ${challenge.days_total}"

    val num = joinedChallenge.events.count { it.completed }
    val rest = joinedChallenge.restDays?.count { it.completed } ?: 0
    return "Day ${num + rest} / ${challenge.days_total}"
}

fun Challenge.getInfo(
    context: Context,
): String {
    return if (!is_individual) {
        if (is_joined && is_started) {
            getDayCurrentToDayTotal(this)
        } else {
            if (is_started) {
                context.getString(R.string.challenge_days, days_total)
            } else {
                val startDate = start_time
                val date = DateUtils.todayTomorrowDate(
                    startDate,
                    DateUtils.asShortDate,
                    context.getString(R.string.today),
                    context.getString(R.string.tomorrow),
                )
                context.getString(R.string.challenge_starting_at, date)
            }
        }
    } else {
        if (is_joined && is_started) {
            getDayCurrentToDayTotal(this)
        } else {
            context.getString(R.string.challenge_days, days_total)
        }
    }
}
