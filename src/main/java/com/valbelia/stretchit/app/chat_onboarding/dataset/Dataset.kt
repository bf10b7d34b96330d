package com.valbelia.stretchit.app.chat_onboarding.dataset

import com.valbelia.stretchit.app.help_me.pick_days_count.getDaysCountValues
import com.valbelia.stretchit.app.help_me.pick_days_per_week.DaysPerWeekCountValues
import com.valbelia.stretchit.app.help_me.views.getFocusOnResources
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lobby.quize.QuizeStore

/**
 * The fixed chat onboarding script, built once and served to every caller (the Kotlin form of DatasetKt.java).
 * Each message carries an index, 0 to 37, equal to its position in allMessagesList; getDurationIds and
 * getTrainingsIds depend on these numbers.
 */
private val allMessagesList: List<Message> = listOf(
    Message.Question(2131951846, 0),
    Message.PhotoCover(2131230953, 1),
    Message.Question(2131951895, 2),
    Message.Question(2131951901, 3),
    Message.Question(2131951847, 4),
    // One goal option per GoalsRes entry, in entry order.
    Message.AnswerVariants(GoalsRes.entries.map { it.resId }, true, questionId = 5),
    Message.Question(2131951845, 6),
    Message.Question(2131951897, 7),
    // Empty here; getSecondAnswerVariants derives these answer ids from the goal stored in QuizeStore.
    Message.AnswerVariants(listOf(), true, questionId = 8),
    Message.Question(2131951896, 9),
    Message.PhotoCover(2131230947, 10),
    Message.Question(2131951848, 11),
    Message.AnswerVariants(listOf(2131952923, 2131952924, 2131952925, 2131952926, 2131952927), true, questionId = 12),
    Message.Question(2131951900, 13),
    Message.AnswerVariants(listOf(2131952917, 2131952918, 2131952919), true, questionId = 14),
    Message.Question(2131951790, 15),
    Message.PhotoCover(2131230954, 16),
    Message.Question(2131951791, 17),
    Message.DrumPicker(getDaysCountValues().map { "${it.value} days" }, true, "${getDaysCountValues()[4].value} days", 18),
    Message.Question(2131951792, 19),
    Message.Question(2131951793, 20),
    Message.DrumPicker(getDaysIntensityList(), true, "${DaysPerWeekCountValues[4].value} days a week", 21),
    Message.Question(2131951794, 22),
    Message.Question(2131951795, 23),
    Message.AnswerVariants(listOf(2131952920, 2131952921, 2131952922), true, questionId = 24),
    Message.Question(2131951796, 25),
    Message.Question(2131951797, 26),
    Message.Durations(listOf(), listOf(), true, questionId = 27),
    Message.Question(2131951798, 28),
    Message.PhotoCover(2131230956, 29),
    Message.Question(2131951799, 30),
    Message.Trainers(listOf(), listOf(), true, questionId = 31),
    Message.Question(2131951800, 32),
    // Not in numeric order; the order as written is significant.
    Message.AnswerVariants(listOf(2131952928, 2131952930, 2131952931, 2131952932, 2131952933, 2131952934, 2131952935, 2131952936, 2131952937, 2131952929), true, questionId = 33),
    Message.Question(2131951801, 34),
    Message.PhotoCover(2131230955, 35),
    Message.Question(2131951802, 36),
    Message.AnswerVariants(listOf(2131952946, 2131952947, 2131952948, 2131952949), true, questionId = 37),
)

fun getAllMessagesList(): List<Message> = allMessagesList

/** The first entry gets the singular " day a week", the others the plural " days a week". */
private fun getDaysIntensityList(): List<String> =
    listOf("${DaysPerWeekCountValues.first().value} day a week") + DaysPerWeekCountValues.drop(1).map { "${it.value} days a week" }

// Indices 26, 27 and 28 are the question, the Durations message and the question after it.
fun getDurationIds(): Set<Int> = setOf(26, 27, 28)

fun getSecondAnswerVariants(): List<Int> = getFocusOnResources(GoalsRes.getGoal(QuizeStore.goal))

// Indices 30 and 31 are the question and the Trainers message.
fun getTrainingsIds(): Set<Int> = setOf(30, 31)
