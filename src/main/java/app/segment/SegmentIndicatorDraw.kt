/*
 * Replays a SegmentBarThumb call with the position provider, sizes, colors, enabled flag and
 * interaction source captured at construction. The flags are the stored changed value with bit 0
 * set, passed through updateChangedFlags.
 */
package app.segment

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.segmentbar.SegmentBarThumb

class SegmentIndicatorDraw(
    val position: () -> Float,
    val sizes: SegmentBarStateProvider,
    val colors: SegmentBarColors,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource?,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        val flags = updateChangedFlags(changed or 1)
        SegmentBarThumb(position, sizes, colors, enabled, interactionSource, composer, flags)
    }
}
