/*
 * Holds a segment's name and color, with its start and end in track pixels.
 */
package app.segment

import androidx.compose.ui.graphics.Color

data class SegmentPxs(
    val name: String,
    val startPx: Float,
    val endPx: Float,
    val color: Color
)
