/*
 * On every scroll of the horizontal list, compares the adapter's currentPlayingChallengeTitle with
 * this item's title. When they match, it recomputes the playing cell through
 * holder.calculatePlayCell. Otherwise it resets the remembered position to null and publishes -1
 * as the playing id.
 */
package com.valbelia.stretchit.app.challenges

import androidx.recyclerview.widget.RecyclerView

class ListHolderScrollListener(
    private val adapter: ChallengesViewsAdapter,
    private val item: ChallengeView,
    private val holder: ChallengesViewsAdapter.ListHolder
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val integer = adapter.currentPlayingChallengeTitle.value
        if (integer == null || integer != item.title) {
            holder.lastPackagePlayedPosition = null
            holder.adapter.currentPlayingChallengeId.value = -1
        } else {
            holder.calculatePlayCell()
        }
    }
}
