/*
 * Holds a segment's name, its start value and its color; EMPTY uses start 0 and Color.Unspecified.
 */
package app.segment

import androidx.compose.ui.graphics.Color

data class Segment(
    val name: String,
    val start: Float = 0.0f,
    val color: Color
) {
    companion object {
        val EMPTY = Segment(
            name = "",
            start = 0.0f,
            color = Color.Unspecified
        )
    }
}
