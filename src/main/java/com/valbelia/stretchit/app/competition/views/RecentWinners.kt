/*
 * Renders recent competition winners as a vertical stack of white cards, one per
 * RecentWinnersItem. Each card shows a title, a one-line description and overlapping avatars of
 * the members flagged as winners. A null list renders an empty column. A preview passes two stub
 * items through the same screen.
 */
package com.valbelia.stretchit.app.competition.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * This preview is for design time only; its two stub items show how cards stack and how the gap
 * between them looks.
 */
@Composable
@Preview
private fun Preview_RecentWinnersScreen() {
    val list = listOf(RecentWinnersItem.createStub(), RecentWinnersItem.createStub())
    RecentWinnersScreen(list = list)
}

@Composable
fun RecentWinnersScreen(list: List<RecentWinnersItem>?) {
    Column() {
        // A null list draws nothing. Each item emits a card followed by a 16 dp gap, so the last
        // card is also followed by the gap. Because the background comes before the padding in the
        // Box modifier, the white spans the 24 dp side margins as well.
        list?.forEach { recent ->
            Box(
                modifier = Modifier
                    .background(whiteColor)
                    .padding(horizontal = 24.dp)
                    .drawColoredShadow(Color(0xFFBDC1CC), 0.5f, offsetY = 4.dp, offsetX = 0.dp)
            ) {
                Column {
                    // The row height is fixed at 77 dp. It must fit a title of up to two 16 sp
                    // lines, an 8 dp spacer and one 14 sp description line; longer text is
                    // ellipsized.
                    Row(
                        modifier = Modifier
                            .background(whiteColor, RoundedCornerShape(2.dp))
                            .fillMaxWidth()
                            .height(77.dp)
                            .padding(horizontal = 15.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1 gives the text column all the width left after the avatar box
                        // and the 5 dp spacer. Long titles are therefore ellipsized instead of
                        // pushing the avatars out of the row.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = recent.recentTitle,
                                color = mainTextColor,
                                fontSize = 16.sp,
                                fontFamily = proximanovaFont,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = recent.recentDescription,
                                color = mainTextColor,
                                fontSize = 14.sp,
                                fontFamily = proximanovaFont,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(5.dp))
                        // The box fills the row's height, but each avatar is placed by its 18 dp
                        // top padding rather than centered.
                        Box(modifier = Modifier.fillMaxHeight()) {
                            // Avatars overlap, each shifted right by its index
                            recent.members.filter { it.isWinner }.withIndex().reversed().forEach { (index, friend) ->
                                Row(modifier = Modifier.padding(top = 18.dp)) {
                                    // Index 0 gets no offset and index 2 starts at 30 dp, so three
                                    // winners take 70 dp of width. Since the list is reversed,
                                    // higher indexes are drawn first, and the first winner ends up
                                    // on top at the left edge.
                                    Spacer(modifier = Modifier.width((index * 15).dp))
                                    // If avatarUrls is null, the model is null. The placeholder
                                    // drawable is shown while the image loads.
                                    AsyncImage(
                                        model = friend.user.avatarUrls?.s3_square_256,
                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp).clip(CircleShape),
                                        placeholder = painterResource(id = R.drawable.ic_avatar_placeholder_recent)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
