/*
 * Derives an EventState: a ScheduledEvent maps to COMPLETED or ACTIVE from its completed flag,
 * while getWrapperStateEmpty picks the FREE_ variants from a passed flag.
 */
@file:JvmName("EventStateKt")

package com.valbelia.stretchit.app.home.dataset

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

val ScheduledEvent.wrapperState: EventState get() = when {
        completed -> EventState.COMPLETED
        else -> EventState.ACTIVE
    }

fun getWrapperStateEmpty(isCompleted: Boolean): EventState = when {
        isCompleted -> EventState.FREE_COMPLETED
        else -> EventState.FREE_ACTIVE
    }
