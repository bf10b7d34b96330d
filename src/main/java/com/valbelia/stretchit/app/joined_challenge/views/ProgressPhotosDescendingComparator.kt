/*
 * Sorts Media newest first by comparing created_at values with the two operands swapped.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import com.valbelia.stretchit.core_lib.dataset.Media

import java.util.Comparator

class ProgressPhotosDescendingComparator<T> : Comparator<Media> {
    override fun compare(o1: Media, o2: Media): Int {
        return compareValues(o2.created_at, o1.created_at)
    }
}
