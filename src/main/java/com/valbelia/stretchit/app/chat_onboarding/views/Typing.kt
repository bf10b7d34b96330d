/*
 * Shows a chat row with an avatar and a bubble image, over which three small dots light up one at
 * a time to look like someone typing. A counter in remembered state is raised by a coroutine that
 * starts once when the composable enters composition. On each recomposition, the dot whose
 * position equals the counter modulo 3 gets the main text color and the other two stay grey. When
 * the loop ends, the counter rests at 10 and the animation stops.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import kotlinx.coroutines.delay

@Composable
fun Typing() {

    // The effect and the three dot colors share this counter. remember keeps it across
    // recompositions, but leaving and re-entering composition starts it again at 0.
    val activeIndex = remember { mutableIntStateOf(0) }

    // Advances the highlighted dot ten times, every 250 ms
    LaunchedEffect(Unit) {
        // The whole run lasts 2.5 seconds and ends with the counter at 10. Since 10 % 3 == 1, the
        // middle dot stays lit afterwards. The Unit key stops recomposition from restarting the
        // loop.
        repeat(10) {
            delay(250)
            activeIndex.intValue++
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        AvatarView()
        Spacer(modifier = Modifier.width(12.dp))

        // Box stacks the dot row on top of the bubble image, and align(Center) places it in the
        // middle of the image.
        Box {

            //chat bubble
            Image(
                painter = painterResource(id = R.drawable.chat_nullable_item_bg),
                contentDescription = null
            )

            // typing indicator

            Row(
                modifier = Modifier
                    .size(62.dp, 38.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The two weighted spacers split the leftover width of the 62 dp row equally. This
                // centres the three 7 dp dots and two 6 dp gaps, 33 dp in all.
                Spacer(modifier = Modifier.weight(1f))

                // The three remainders never overlap, so exactly one dot is lit at any time. For
                // example, a counter of 4 gives 4 % 3 == 1, so only the second dot is lit. The
                // first dot is lit at counts 0, 3, 6 and 9.
                val c1 = if (activeIndex.intValue % 3 == 0) {
                    MainTextColor
                } else {
                    Grey81Color
                }

                // RoundedCornerShape(50) means 50 percent corners, which turns the 7 dp square
                // into a circle.
                Spacer(
                    modifier = Modifier
                        .background(c1, RoundedCornerShape(50))
                        .size(7.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                val c2 = if (activeIndex.intValue % 3 == 1) {
                    MainTextColor
                } else {
                    Grey81Color
                }

                Spacer(
                    modifier = Modifier
                        .background(c2, RoundedCornerShape(50))
                        .size(7.dp)
                )

                Spacer(modifier = Modifier.width(6.dp))

                val c3 = if (activeIndex.intValue % 3 == 2) {
                    MainTextColor
                } else {
                    Grey81Color
                }

                Spacer(
                    modifier = Modifier
                        .background(c3, RoundedCornerShape(50))
                        .size(7.dp)
                )

                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

@Preview
@Composable
fun Preview_Typing() {
    Typing()
}
