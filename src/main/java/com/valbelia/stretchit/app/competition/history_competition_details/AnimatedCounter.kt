/*
 * Shows an integer as a row of characters, where each character that changed since the last
 * composition slides vertically into place. The previous value lives in remembered state, which is
 * updated only after composition.
 */
package com.valbelia.stretchit.app.competition.history_competition_details

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText

@Composable
fun AnimatedCounter(count: Int, modifier: Modifier = Modifier) {
    // Holds the count of the previous composition
    var previousCount by remember { mutableIntStateOf(count) }
    // SideEffect runs after the composition is applied, so during composition previousCount still
    // holds the old value.
    SideEffect {
        previousCount = count
    }

    val countStr = count.toString()
    val previousCountStr = previousCount.toString()

    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        countStr.forEachIndexed { index, char ->
            // Each digit animates on its own when it differs from the previous count
            val staticChar = previousCountStr.getOrNull(index)
                ?.takeIf { it == char }
                ?: countStr[index]

            // Each AnimatedContent remembers its own last target, so only changed positions
            // animate. Going from 129 to 130 leaves the 1 still, while the 2 and 9 slide out
            // upward and the 3 and 0 slide in from below.
            AnimatedContent(
                targetState = staticChar,
                transitionSpec = {
                    slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
                }
            ) { targetChar ->
                DefaultBoldText(text = targetChar.toString(), fontSize = 28.sp, lineHeight = 38.sp)
            }
        }
    }
}
