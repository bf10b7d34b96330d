/*
 * Draws the segmented track, then erases the progress ranges from it. All x positions are measured
 * after the origin has been moved right by the thumb radius. Segments whose color is
 * Color.Unspecified fall back to the track color, and every segment except the last stops one gap
 * short of its end. Each transform change is undone after use, so the DrawScope is left as it was
 * found.
 */
package app.segment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.segmentbar.drawSegmentCap
import app.segmentmath.rtlAwareX

class SegmentBarCanvas(
    val thumbRadius: MutableState<Dp>,
    val segments: List<SegmentPxs>,
    val trackWidth: Float,
    val firstProgressPx: Float,
    val secondProgressPx: Float,
    val trackColor: MutableState<Color>,
    val trackThickness: MutableState<Dp>,
    val segmentGap: MutableState<Dp>,
    val firstProgressColor: MutableState<Color>,
    val progressThickness: MutableState<Dp>,
    val secondProgressColor: MutableState<Color>
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val rtl = layoutDirection == LayoutDirection.Rtl
            // Moving the origin right by the thumb radius in px places track x 0 one radius in
            // from the left edge. The matching translate at the end restores the origin for
            // anything drawn later.
            val inset = thumbRadius.value.toPx()
            drawContext.transform.translate(inset, 0f)
            // With no segments, the whole track from 0 to trackWidth is drawn as one round-capped
            // line in the track color.
            if (segments.isEmpty()) {
                val start = Offset(rtlAwareX(0f, trackWidth, rtl), center.y)
                val end = Offset(rtlAwareX(trackWidth, trackWidth, rtl), center.y)
                drawLine(trackColor.value, start, end, trackThickness.value.toPx(), StrokeCap.Round)
            } else {
                segments.forEachIndexed { index, segment ->
                    val color = if (segment.color == Color.Unspecified) trackColor.value else segment.color
                    val lastIndex = segments.lastIndex
                    var endPx = segment.endPx
                    // Each segment except the last ends one gap early, which leaves space before
                    // the next segment's start. For example, endPx 120 with a 4dp gap at density 2
                    // becomes 120 - 8 = 112.
                    if (index != lastIndex) {
                        endPx -= segmentGap.value.toPx()
                    }
                    val startX = rtlAwareX(segment.startPx, trackWidth, rtl)
                    val endX = rtlAwareX(endPx, trackWidth, rtl)
                    val strokeWidth = trackThickness.value.toPx()
                    // Only the first and the last segment get a cap
                    val firstMarker = if (index == 0) q0.Y_2() else null
                    val lastMarker = if (index == segments.lastIndex) q0.Y_2() else null
                    val start = Offset(startX, center.y)
                    val end = Offset(endX, center.y)
                    // For the last segment, the straight part is shortened in x by one stroke
                    // width. Its cap is then drawn from that shortened point, with start as the
                    // other point.
                    val lineEnd = if (lastMarker != null) end.copy(x = end.x - strokeWidth) else end
                    val halfStroke = strokeWidth / 2
                    // An inset of half the stroke on the left and right moves the origin right by
                    // halfStroke for this segment only. The negative inset after the caps restores
                    // it; without that, each later segment would be shifted further right.
                    drawContext.transform.inset(halfStroke, 0f, halfStroke, 0f)
                    drawLine(color, start, lineEnd, strokeWidth, StrokeCap.Butt)
                    if (firstMarker != null) {
                        drawSegmentCap(drawScope, color, start, end, strokeWidth)
                    }
                    if (lastMarker != null) {
                        drawSegmentCap(drawScope, color, lineEnd, start, strokeWidth)
                    }
                    drawContext.transform.inset(-halfStroke, -0f, -halfStroke, -0f)
                }
            }
            // BlendMode.Clear makes this stroke erase the pixels under it instead of painting
            // firstProgressColor. This cuts the track away from 0 to firstProgressPx, across a
            // band as tall as progressThickness.
            val firstStart = Offset(rtlAwareX(0f, trackWidth, rtl), center.y)
            val firstEnd = Offset(rtlAwareX(firstProgressPx, trackWidth, rtl), center.y)
            drawLine(
                firstProgressColor.value,
                firstStart,
                firstEnd,
                progressThickness.value.toPx(),
                StrokeCap.Round,
                blendMode = BlendMode.Clear
            )
            // The second range is erased the same way, from 0 to secondProgressPx. Both ranges
            // start at 0, so the larger of the two sets how far the cut reaches.
            val secondStart = Offset(rtlAwareX(0f, trackWidth, rtl), center.y)
            val secondEnd = Offset(rtlAwareX(secondProgressPx, trackWidth, rtl), center.y)
            drawLine(
                secondProgressColor.value,
                secondStart,
                secondEnd,
                progressThickness.value.toPx(),
                StrokeCap.Round,
                blendMode = BlendMode.Clear
            )
            drawContext.transform.translate(-inset, -0f)
        }
    }
}
