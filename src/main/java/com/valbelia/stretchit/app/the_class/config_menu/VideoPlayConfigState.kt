package com.valbelia.stretchit.app.the_class.config_menu

import android.content.Context
import com.valbelia.stretchit.R

sealed class VideoPlayConfigState {

    data class Menu(
        val isFlip: Boolean,
        val speed: Float,
        val volume: Int,
    ): VideoPlayConfigState() {
        // Normal speed is shown as a label instead of a number
        fun getSpeedValue(context: Context): String {
            // Exact float match: only 1f gets the label, while 1.25f renders as "1.25" and 2f as
            // "2.0".
            return if (speed == 1f) context.getString(R.string.normal) else "$speed"
        }
    }

    /**
     * Same formatting as Menu.getSpeedValue; change both together.
     */
    data class SpeedMenu(val speed: Float): VideoPlayConfigState() {
        // Normal speed is shown as a label instead of a number
        fun getSpeedValue(context: Context): String {
            return if (speed == 1f) context.getString(R.string.normal) else "$speed"
        }
    }

    data class VolumeMenu(val volume: Int): VideoPlayConfigState()

    data class FlipMenu(val isFlip: Boolean): VideoPlayConfigState()

    data object None: VideoPlayConfigState()
}
