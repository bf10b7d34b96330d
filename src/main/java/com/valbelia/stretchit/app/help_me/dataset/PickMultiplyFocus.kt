/*
 * Maps between a combined focus id and the single focus ids it covers, in both directions.
 */
package com.valbelia.stretchit.app.help_me.dataset

import androidx.annotation.StringRes

/**
 * Ids outside the four combined ones give an empty set.
 */
fun getPickedFocus(res: Int) = when(res) {
    2131951669 -> setOf(
        2131952188,
        2131952189
    )
    2131951670 -> setOf(
        2131952188,
        2131952189,
        2131952190
    )
    2131951671 -> setOf(
        2131952188,
        2131952190
    )
    2131951672 -> setOf(
        2131952189,
        2131952190
    )
    else -> emptySet()
}

@StringRes
fun pickMultiplyFocus(selected: Set<Int>): Int { // a known combination of focus ids maps to its combined id, otherwise the first picked id
    // The three-id case comes first so a full set is not taken for a pair; an empty set makes
    // first() throw.
    return when {
        selected.contains(2131952188) && selected.contains(2131952189) && selected.contains(2131952190) -> 2131951670
        selected.contains(2131952188) && selected.contains(2131952189) -> 2131951669
        selected.contains(2131952188) && selected.contains(2131952190) -> 2131951671
        selected.contains(2131952189) && selected.contains(2131952190) -> 2131951672
        else -> selected.first()
    }
}
