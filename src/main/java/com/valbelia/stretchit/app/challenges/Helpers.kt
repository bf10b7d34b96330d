/*
 * Formats challenge labels through StringExtractorUtil rather than a Context. getInfoLabel uses
 * only Challenge fields and never shows progress. A group challenge that has not started gets a
 * start-date label, and every other case gets the day count. JoinedChallengeWrapper.getInfo reads
 * progress from the wrapper itself instead of a shared list, so a started challenge gets "Day X /
 * total". Before the start, group challenges show the start date and individual ones show the day
 * count.
 */
package com.valbelia.stretchit.app.challenges

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.utils.DateUtils

fun Challenge.getInfoLabel(
    stringExtractorUtil: StringExtractorUtil,
): String {
    return if (!is_individual) {
        if (!is_started) {
            val startDate = start_time
            // Passes the localized words for today and tomorrow together with the short date
            // format, and puts the result into the challenge_starting_at string.
            val date = DateUtils.todayTomorrowDate(
                startDate,
                DateUtils.asShortDate,
                stringExtractorUtil.getString(R.string.today),
                stringExtractorUtil.getString(R.string.tomorrow),
            )
            stringExtractorUtil.getString(R.string.challenge_starting_at, date)
        } else {
            stringExtractorUtil.getString(R.string.challenge_days, days_total)
        }
    } else {
        stringExtractorUtil.getString(R.string.challenge_days, days_total)
    }
}

fun JoinedChallengeWrapper.getInfo(
    stringExtractorUtil: StringExtractorUtil,
): String {
    return if (!program.is_individual) {
        if (program.is_started) {
            getDayCurrentToDayTotal(this)
        } else {
            val startDate = program.start_time
            val date = DateUtils.todayTomorrowDate(
                startDate,
                DateUtils.asShortDate,
                stringExtractorUtil.getString(R.string.today),
                stringExtractorUtil.getString(R.string.tomorrow),
            )
            stringExtractorUtil.getString(R.string.challenge_starting_at, date)
        }
    } else {
        if (program.is_started) {
            getDayCurrentToDayTotal(this)
        } else {
            stringExtractorUtil.getString(R.string.challenge_days, program.days_total)
        }
    }
}

/**
 * Uses the same counting rule as the Context-based variant but needs no lookup. For example, 5
 * completed events with null restDays and days_total 21 give "Day 5 / 21".
 */
private fun getDayCurrentToDayTotal(joinedChallenge: JoinedChallengeWrapper): String {
    val num = joinedChallenge.events.count { it.completed }
    val rest = joinedChallenge.restDays?.count { it.completed } ?: 0
    return "Day ${num + rest} / ${joinedChallenge.program.days_total}"
}
