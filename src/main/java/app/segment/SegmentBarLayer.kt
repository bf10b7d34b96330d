/*
 * Replays a SegmentBarTrack call with the modifier, enabled flag, segment pixels, colors, track
 * width, both progress positions and sizes captured at construction. The flags are the stored
 * changed value with bit 0 set, passed through updateChangedFlags.
 */
package app.segment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.segmentbar.SegmentBarTrack

class SegmentBarLayer(
    val modifier: Modifier,
    val enabled: Boolean,
    val segments: List<SegmentPxs>,
    val colors: SegmentBarColors,
    val trackWidth: Float,
    val firstProgressPx: Float,
    val secondProgressPx: Float,
    val sizes: SegmentBarStateProvider,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        SegmentBarTrack(
            modifier,
            enabled,
            segments,
            colors,
            trackWidth,
            firstProgressPx,
            secondProgressPx,
            sizes,
            composer,
            flags
        )
    }
}
