/*
 * Keeps one process-wide in-memory list of joined challenges, keyed by program id, for upsert,
 * removal, lookup and replacement. @Keep stops shrinking tools removing or renaming it.
 */
package com.valbelia.stretchit.core_lib.dataset

import androidx.annotation.Keep

@Keep
object JoinedChallengesContainer {
    private var joinedChallenges = mutableListOf<JoinedChallengeWrapper>()

    // Replaces the entry for the same program if present, otherwise appends.
    fun add(item: JoinedChallengeWrapper) {
        if (joinedChallenges.none { it.program.id == item.program.id }) {
            joinedChallenges.add(item)
        }
        else {
            joinedChallenges.withIndex().firstOrNull {
                it.value.program.id == item.program.id
            }?.let {
                joinedChallenges[it.index] = item
            }
        }
    }

    /**
     * Removes only the first entry with that id; an unknown id changes nothing.
     */
    fun clear(withId: Int) {
        joinedChallenges.withIndex().firstOrNull {
            it.value.program.id == withId
        }?.let {
            joinedChallenges.removeAt(it.index)
        }
    }

    fun clearAll() {
        joinedChallenges.clear()
    }

    /**
     * Returns the live backing list, so later add or clear calls show through it until set swaps
     * the list.
     */
    fun getList(): List<JoinedChallengeWrapper> = joinedChallenges

    fun getWrapper(withId: Int) =
        joinedChallenges.firstOrNull() {
            it.program.id == withId
        }

    /**
     * Copies the argument, so later edits to it do not reach the container.
     */
    fun set(list: List<JoinedChallengeWrapper>) {
        joinedChallenges = list.toMutableList()
    }
}
