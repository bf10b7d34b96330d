/*
 * Draws four difficulty icons in a row. Each icon compares the difficulty with its position from 1
 * to 4 to choose between two drawables.
 */
package com.valbelia.stretchit.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R

// Difficulty fills the four indicators cumulatively: difficulty 2 lights the first two.
@Composable
fun ComplexityIcons(difficulty: Int, modifier: Modifier = Modifier) {
    Row(modifier) {
        // Values below 1 leave all four icons inactive, and values above 4 light all four. The
        // icons have no content description, so they are treated as decorative.
        for (level in 1..4) Image(
            painterResource(if (difficulty >= level) R.drawable.ic_complexity_active else R.drawable.ic_complexity_inactive),
            contentDescription = null
        )
    }
}
