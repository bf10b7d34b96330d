/*
 * Models the messages of the onboarding chat as one sealed hierarchy. Each variant passes its own
 * questionId or messageId to the shared id, so an exhaustive when over Message covers every kind.
 */
package com.valbelia.stretchit.app.chat_onboarding.dataset

import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer

sealed class Message(val id: Int) {
    data class Question(val res: Int, val questionId: Int, val argument: Int? = null) : Message(questionId)

    /**
     * selected may hold several entries and starts empty. AnswerVariants below keeps at most one
     * choice, null until picked.
     */
    data class SelectableVariants(
        val list: List<Int>,
        val isEnabled: Boolean,
        val selected: Set<Int> = setOf(),
        val questionId: Int
    ) : Message(questionId)

    data class AnswerVariants(
        val list: List<Int>,
        val isEnabled: Boolean,
        val selected: Int? = null,
        val questionId: Int,
    ) : Message(questionId)

    data class PhotoCover(val res: Int, val messageId: Int) : Message(messageId)

    /**
     * variants holds lists of trainers beside the flat list. selected is a set, so equal trainers
     * count once.
     */
    data class Trainers(
        val variants: List<List<Trainer>>,
        val list: List<Trainer>,
        val isEnabled: Boolean,
        val selected: Set<Trainer> = setOf(),
        val questionId: Int
    ) : Message(questionId)


    data class Durations(
        val variants: List<List<Duration>>,
        val list: List<Duration>,
        val isEnabled: Boolean,
        val selected: Set<Duration> = setOf(),
        val questionId: Int
    ) : Message(questionId)

    data class AnimatedTyping(val messageId: Int) : Message(messageId)

    /**
     * selected is a non-null String, so the picker always carries a current value.
     */
    data class DrumPicker(
        val list: List<String>,
        val isEnabled: Boolean,
        val selected: String,
        val questionId: Int
    ) : Message(questionId)

}
