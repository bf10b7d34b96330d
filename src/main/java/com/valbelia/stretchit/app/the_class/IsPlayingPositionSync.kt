/*
 * Copies the player's current position into the view model, writing only when the stored value is
 * unset or different.
 */
package com.valbelia.stretchit.app.the_class

fun ClassActivity.syncCurrentPosition() {
    videoPlayer.let { vp ->
        val pSwift = vp.getPosition()
        val pKotr = viewModel.currentPositionInput.value
        if (pKotr == null || pKotr != pSwift) {
            viewModel.currentPositionInput.value = pSwift
        }
    }
}
