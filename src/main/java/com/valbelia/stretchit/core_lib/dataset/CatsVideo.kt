/*
 * Holds three lists of video strings, grouped as ideal, average and inactive, and reports whether
 * all three are empty.
 */
package com.valbelia.stretchit.core_lib.dataset

class CatsVideo {

    var ideal: List<String> = mutableListOf()
    var average: List<String> = mutableListOf()
    var inactive: List<String> = mutableListOf()

    /**
     * Returns true only when every one of the three lists is empty, so one non-empty list makes it
     * false.
     */
    fun isVideoListsEmpty(): Boolean {
        return average.isEmpty() && ideal.isEmpty() && inactive.isEmpty()
    }
}
