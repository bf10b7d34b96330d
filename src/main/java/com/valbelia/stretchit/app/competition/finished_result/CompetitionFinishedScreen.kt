/*
 * Renders the results screen for a finished competition from a CompetitionFinishedContract.State:
 * a close button, a title built from the competition name, a bordered list of winners and a
 * details button. The screen keeps no state of its own. Everything shown comes from state, and
 * taps are sent back to the caller through the action callback as Close or OpenDetails events.
 * Each winner row pairs a numbered position marker with an avatar loaded by Coil, the winner's
 * name and formatted points. PositionView builds the marker by layering BadgeView over the
 * ic_score_win image.
 */
package com.valbelia.stretchit.app.competition.finished_result

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.utils.formatCount

/**
 * Winners are drawn in the order of state.winners, and each rank shown is the list index plus one,
 * so the list order alone decides the ranks.
 */
@Composable
fun CompetitionFinishedScreen(state: CompetitionFinishedContract.State, action: (CompetitionFinishedContract.Event) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width Box lets the close button align to the end edge instead of being centred
        // by the parent Column.
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(
                modifier = Modifier.Companion.align(Alignment.CenterEnd),
                onClick = { action.invoke(CompetitionFinishedContract.Event.Close) }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_score),
                    contentDescription = null
                )
            }
        }
        Image(
            painter = painterResource(id = 2131230999),
            contentDescription = null
        )
        Spacer(modifier = Modifier.Companion.height(40.dp))
        DefaultBoldText(
            modifier = Modifier.Companion.padding(horizontal = 24.dp),
            text = stringResource(id = R.string.competition_finished_screen_title, state.competitionName),
            textAlign = TextAlign.Center,
            fontSize = 24.sp,
            lineHeight = 29.sp,
        )
        Spacer(modifier = Modifier.Companion.height(20.dp))
        // padding is applied before border, so the 24dp sits outside the border as a margin and
        // the line wraps only the rows.
        Column(
            modifier = Modifier.Companion
                .padding(horizontal = 24.dp)
                .border(1.dp, grayD4Color)
        ) {
            // If winners is empty, no rows or dividers are drawn and only the empty bordered
            // column remains.
            state.winners.forEachIndexed { index, it ->
                Row(
                    modifier = Modifier.Companion
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Converts the zero-based index to a rank, so index 0 shows badge 1.
                    PositionView(index + 1)
                    Spacer(modifier = Modifier.Companion.width(24.dp))
                    // The circle crop makes the avatar round, and Scale.FILL fills the 40dp box
                    // before cropping. The logo placeholder is set both on the request and on
                    // AsyncImage.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current.applicationContext)
                            .data(it.avatar)
                            .placeholder(R.drawable.logo)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .scale(Scale.FILL)
                            .transformations(CircleCropTransformation())
                            .build(),
                        contentDescription = it.name,
                        modifier = Modifier.Companion
                            .size(40.dp),
                        placeholder = painterResource(id = R.drawable.logo),
                    )
                    Spacer(modifier = Modifier.Companion.width(10.dp))
                    DefaultRegularText(
                        text = it.name,
                        modifier = Modifier.Companion.weight(1f),
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    DefaultRegularText(
                        text = formatCount(it.points),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                    Spacer(modifier = Modifier.Companion.width(2.dp))
                    Icon(
                        modifier = Modifier.Companion.size(18.dp),
                        painter = painterResource(id = R.drawable.ic_like_filled),
                        contentDescription = "points",
                        tint = grey81Color
                    )
                }
                // Dividers go only between rows. With three winners, dividers follow indexes 0 and
                // 1 but not lastIndex 2.
                if (index != state.winners.lastIndex) {
                    Divider(color = grayD4Color)
                }
            }
        }
        // This weighted spacer takes the leftover column height, which pushes the details button
        // toward the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        ActionButton(
            R.string.competition_finished_screen_view_details,
            true,
            Modifier.Companion.padding(horizontal = 24.dp),
            onClick = { action.invoke(CompetitionFinishedContract.Event.OpenDetails) }
        )
        Spacer(modifier = Modifier.Companion.height(40.dp))
    }
}

/**
 * The inner 46x41dp box reserves space and pins the 36dp image to its bottom-left corner.
 * BadgeView is declared later in the same outer Box, so it is drawn on top of the image at the
 * top-left.
 */
@Composable
private fun PositionView(position: Int) {
    Box(
        modifier = Modifier.Companion
    ) {
        Box(modifier = Modifier.Companion.size(width = 46.dp, height = 41.dp)) {
            Image(
                modifier = Modifier.Companion
                    .size(36.dp)
                    .align(Alignment.BottomStart),
                painter = painterResource(id = R.drawable.ic_score_win),
                contentDescription = null,
            )
        }
        BadgeView(position = position)
    }
}

/**
 * Draws a 20dp white circle with a 1dp gray border and the position number centred in it. The 24dp
 * offset moves it right when drawn without changing its layout size, so it spans 24 to 44dp and
 * overlaps the top of the image inside PositionView's 46dp-wide box.
 */
@Composable
private fun BadgeView(
    position: Int,
) {
    Box(
        modifier = Modifier.Companion
            .offset(x = 24.dp)
            .size(20.dp)
            .background(whiteColor, CircleShape)
            .border(1.dp, grayD4Color, CircleShape)
    ) {
        DefaultRegularText(
            text = position.toString(),
            modifier = Modifier.Companion.align(Alignment.Center),
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        )
    }
}

/**
 * The preview uses three participants with descending points to show rank badges 1 to 3 and the
 * two dividers between rows.
 */
@Preview
@Composable
private fun Preview_CompetitionFinishedScreen() {
    val state = CompetitionFinishedContract.State(
        "Sample Competition",
        listOf(
            Participant(
                "avatar",
                "Alex",
                9770
            ),
            Participant(
                "avatar",
                "Sam",
                9703
            ),
            Participant(
                "avatar",
                "Kim",
                8503
            )
        )
    )
    // An empty lambda drops Close and OpenDetails events in the preview.
    CompetitionFinishedScreen(state = state, action = {})
}
