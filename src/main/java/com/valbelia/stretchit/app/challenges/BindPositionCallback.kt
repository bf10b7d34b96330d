/*
 * Takes a title value: if it is null or differs from this item's title, it sets the holder's
 * remembered position to -1 and publishes -1 as the playing id. Otherwise it recomputes the
 * playing cell.
 */
package com.valbelia.stretchit.app.challenges

class BindPositionCallback(
    private val item: ChallengeView,
    private val holder: ChallengesViewsAdapter.ListHolder
) : (Int?) -> Unit {

    override fun invoke(integer: Int?) {
        if (integer == null || integer != item.title) {
            holder.lastPackagePlayedPosition = -1
            holder.adapter.currentPlayingChallengeId.value = -1
        } else {
            holder.calculatePlayCell()
        }
    }

}
