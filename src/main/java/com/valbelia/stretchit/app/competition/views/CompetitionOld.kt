/*
 * Draws one week of a competition: a header holding the title and an optional clickable details
 * link, then one block per member, then a hint under the list. The members are turned into
 * MemberWrapper items by toUI(meId). Each member block shows a name and a grid of circles, seven
 * to a row. A line joins two neighbouring circles when neither is None. The preview feeds the
 * first stub competition's current week into the card.
 */
package com.valbelia.stretchit.app.competition.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.CompetitionWeek
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.proximanovaFont

/**
 * meId selects the member whose progress decides the bottom hint. isMyView and isShowBottomHint
 * must both be true for that hint to appear.
 */
@Composable
fun CompetitionWeekOld(
    isShowDetails: Boolean,
    onDetailsClick: () -> Unit,
    title: String,
    competitionResult: CompetitionWeek,
    isLastInList: Boolean = false,
    meId: Int,
    isMyView: Boolean,
    isShowBottomHint: Boolean = true,
) {
    Row {
        Spacer(modifier = Modifier.width(24.dp))
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            Spacer(modifier = Modifier.height(15.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                var headerTitle = title
                // Only the exact title "Weekly Goals" is replaced by the localized string. Any
                // other title is shown as passed.
                if (headerTitle == "Weekly Goals") {
                    headerTitle = stringResource(id = R.string.weekly_goals)
                }
                DefaultBoldText(text = headerTitle, fontSize = 16.sp, color = darkColor)
                Spacer(modifier = Modifier.weight(1f))
                // The 24dp spacer at the end of this link sits inside the clickable row, so it
                // widens the tap area as well as the margin.
                if (isShowDetails) {
                    Row(
                        modifier = Modifier.clickable {
                            onDetailsClick()
                        }
                    ) {
                        Text(
                            text = LocalContext.current.getString(R.string.details),
                            fontFamily = proximanovaFont,
                            color = darkColor,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_right_arrow_white),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = darkColor
                        )
                        Spacer(modifier = Modifier.width(24.dp))
                    }
                }
            }
            competitionResult.members.toUI(meId).forEach {
                CompetitionWeekUser(it)
            }
            // find returns null when no member has userId equal to meId, and then nothing is
            // drawn. A matching member gets the hint only while done differs from number, so a
            // member with 3 of 5 done sees it and one with 5 of 5 does not.
            competitionResult.members.find { it.userId == meId }.run {
                this?.let {
                    if (it.done != it.number) {
                        if (isMyView && isShowBottomHint) {
                            Text(
                                text = LocalContext.current.getString(R.string.week_competition_hint),
                                fontFamily = proximanovaFont,
                                color = grey81Color,
                                modifier = Modifier.padding(
                                    end = 24.dp
                                )
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
        // Only the last card in a list leaves out this trailing 24dp margin.
        if (!isLastInList) {
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}

@Composable
private fun CompetitionWeekUser(
    wrapper: MemberWrapper
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(5.dp))
        var name = wrapper.name
        // As with the header, only the literal name "Me" is localized.
        if (name == "Me") {
            name = stringResource(id = R.string.me)
        }
        Text(text = name, fontFamily = proximanovaFont, color = darkColor)
        Spacer(modifier = Modifier.height(10.dp))
        Column() {
            // withIndex keeps each circle's position in the whole list, so the neighbour check
            // below can index past the end of a row. chunked(7) splits the circles into rows, so
            // 10 circles give a row of 7 and a row of 3.
            wrapper.circles.withIndex().chunked(7).forEach { circles ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    for (i in circles) {
                        Circle(state = i.value)
                        // Join two neighbouring filled circles with a line
                        if (i.index != wrapper.circles.lastIndex) {
                            if (i.value != CircleState.None && wrapper.circles[i.index + 1] != CircleState.None) {
                                Divider(
                                    modifier = Modifier
                                        .width(20.dp)
                                        .height(1.dp)
                                        .background(darkColor)
                                )
                            } else {
                                // A 20dp spacer keeps this slot as wide as a slot that has a line.
                                Spacer(modifier = Modifier.width(20.dp))
                            }
                        } else {
                            // The last circle in the list has no neighbour, so it always gets a
                            // plain 20dp spacer.
                            Spacer(modifier = Modifier.width(20.dp))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}

@Preview
@Composable
fun Preview_CompetitionWeekOld() {
    // first() throws if the stub has no competitions. The !! below throws if that competition's
    // currentWeek is null.
    val dataset = WrapperCompetitionsResult.stub().competitions
    val item = dataset.first()
    CompetitionWeekOld(
        isShowDetails = true,
        onDetailsClick = {},
        title = "Competition Title",
        competitionResult = item.currentWeek!!,
        meId = 1,
        isMyView = true,
    )
}
