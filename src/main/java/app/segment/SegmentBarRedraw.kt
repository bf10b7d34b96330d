/*
 * Replays a SegmentedProgressBar call with every argument captured at construction: modifier and
 * state, progress and both drag values, range, callback, segments, enabled flag, colors, sizes and
 * interaction source. Unlike the other replay classes, its flags are always updateChangedFlags(7),
 * whatever changed value was passed to the constructor or to invoke.
 */
package app.segment

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.segmentbar.SegmentedProgressBar

class SegmentBarRedraw(
    val modifier: Modifier,
    val state: SegmentBarStyle,
    val progress: Float,
    val startDragging: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
    val endDragging: Float,
    val onValueChange: (Float) -> Unit,
    val segments: db.u,
    val enabled: Boolean,
    val colors: SegmentBarColors,
    val sizes: SegmentBarStateProvider,
    val interactionSource: MutableInteractionSource?,
    changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val flags = updateChangedFlags(7)
        SegmentedProgressBar(
            modifier,
            state,
            progress,
            startDragging,
            valueRange,
            endDragging,
            onValueChange,
            segments,
            enabled,
            colors,
            sizes,
            interactionSource,
            composer,
            flags
        )
    }
}
