@file:JvmName("ChallengeKt")

package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.Gson

internal val gson by lazy { Gson() }

// Clamps the level to the range of the challenge's complexity level keys
fun Challenge.getIntLevel(level: Int): Int {
    // Keys are sorted as numbers. An empty map or a non-numeric key throws. With keys "1".."3",
    // level 5 gives 3 and level 0 gives 1.
    val ordered = complexity_levels.entries.sortedBy { it.key.toInt() }
    return if (ordered.last().key.toInt() < level) ordered.last().key.toInt()
    else if (ordered.first().key.toInt() > level) ordered.first().key.toInt()
    else level
}
