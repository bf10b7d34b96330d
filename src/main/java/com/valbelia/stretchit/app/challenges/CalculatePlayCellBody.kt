/*
 * Picks which cell of the holder's horizontal list counts as playing, using the list's scroll
 * offset, extent and range, and writes that cell's Challenge id to the adapter's
 * currentPlayingChallengeId. Near the start the first item is chosen and near the end the last
 * item. In between, the visible cell least clipped on screen is chosen. lastPackagePlayedPosition
 * holds the chosen index, so the id is republished only when the index changes. Any exception,
 * such as a bad index or an item that is not a Challenge, is swallowed by the outer catch.
 */
package com.valbelia.stretchit.app.challenges

import android.graphics.Rect
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.extensions.toPx
import kotlin.math.abs

fun calculatePlayCellBody(holder: ChallengesViewsAdapter.ListHolder) {
    try {
        // An offset below 30.toPx counts as the start of the list, so index 0 is chosen.
        if (holder.binding.list.computeHorizontalScrollOffset() < 30.toPx) {
            if (holder.lastPackagePlayedPosition == null || holder.lastPackagePlayedPosition != 0) {
                holder.lastPackagePlayedPosition = 0
                val id =
                    (holder.adapter.currentList[holder.lastPackagePlayedPosition!!] as Challenge).id
                holder.adapter.currentPlayingChallengeId.value = id
            }
        } else if (holder.binding.list.computeHorizontalScrollOffset() + holder.binding.list.computeHorizontalScrollExtent() <
            holder.binding.list.computeHorizontalScrollRange() - 30.toPx
        ) {
            // Pick the visible cell whose on-screen width is least clipped
            val range = IntRange(holder.manager.findFirstVisibleItemPosition(), holder.manager.findLastVisibleItemPosition())
            // Scores each visible position by how much narrower its on-screen rectangle is than
            // its measured width: a 300-wide cell showing 120 scores 180, and a fully shown cell
            // scores 0. A position with no view drops out through the null from the catch.
            val pred = range.mapNotNull { i ->
                try {
                    val child = holder.manager.findViewByPosition(i)!!
                    val containerLocRect = Rect()
                    child.getGlobalVisibleRect(containerLocRect)
                    val abs = abs(containerLocRect.width() - child.measuredWidth)
                    abs to i
                } catch (ex: Exception) {
                    null
                }
            }
            // On ties, minByOrNull keeps the first pair, so the leftmost cell wins. With no
            // candidates intValue is -1; the list lookup below then throws, and the outer catch
            // ends the call with the position already set to -1.
            val intValue = pred.minByOrNull { it.first }?.second ?: -1
            if (holder.lastPackagePlayedPosition == null || intValue != holder.lastPackagePlayedPosition) {
                holder.lastPackagePlayedPosition = intValue
                val id = (holder.adapter.currentList[intValue] as Challenge).id
                holder.adapter.currentPlayingChallengeId.value = id
            }
        } else {
            // Within 30.toPx of the scroll range's end, the last adapter item is chosen.
            val i = holder.adapter.itemCount - 1
            if (holder.lastPackagePlayedPosition == null || i != holder.lastPackagePlayedPosition) {
                holder.lastPackagePlayedPosition = i
                val id = (holder.adapter.currentList[i] as Challenge).id
                holder.adapter.currentPlayingChallengeId.value = id
            }
        }
    } catch (ex: Exception) {}
}
