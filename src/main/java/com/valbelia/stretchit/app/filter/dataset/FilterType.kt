/*
 * Resolves an integer by ordinal, so 1 gives Programs and any unmatched value gives Classes.
 */
package com.valbelia.stretchit.app.filter.dataset

enum class FilterType {
    Classes,
    Programs;

    companion object {
        fun from(value: Int): FilterType {
            return entries.firstOrNull { it.ordinal == value } ?: Classes
        }
    }
}
