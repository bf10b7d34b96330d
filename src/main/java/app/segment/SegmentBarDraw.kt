/*
 * Replays a SegmentBarLayout call with the modifier, pixel positions, enabled flag, segment list,
 * colors, sizes and interaction source captured at construction. Its flags come only from the
 * stored changed value with bit 0 set, passed through updateChangedFlags. This class therefore
 * renders exactly what the earlier call rendered, for the same inputs.
 */
package app.segment

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.segmentbar.SegmentBarLayout

class SegmentBarDraw(
    val modifier: Modifier,
    val trackWidth: Float,
    val startDraggingPx: Float,
    val progressPx: Float,
    val endDraggingPx: Float,
    val enabled: Boolean,
    val segments: List<SegmentPxs>,
    val colors: SegmentBarColors,
    val sizes: SegmentBarStateProvider,
    val interactionSource: MutableInteractionSource?,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        SegmentBarLayout(
            modifier,
            trackWidth,
            startDraggingPx,
            progressPx,
            endDraggingPx,
            enabled,
            segments,
            colors,
            sizes,
            interactionSource,
            composer,
            flags
        )
    }
}
