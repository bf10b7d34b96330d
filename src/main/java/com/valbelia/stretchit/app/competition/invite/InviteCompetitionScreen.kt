/*
 * Renders a competition invitation panel with a close cross, a title, the inviter's name, the date
 * range, the participant count, a note, and accept and decline buttons. Every value comes in as a
 * parameter and every action leaves through the four callbacks, so the composable keeps no state
 * of its own. Accept and decline each call their own callback and then onClose, while the cross
 * calls only back. isOwner disables both answer buttons and is also passed to the LoaderView that
 * is stacked over the content.
 */
package com.valbelia.stretchit.app.competition.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competitions_tab.views.formatCompetitionsDateRange
import com.valbelia.stretchit.app.competitions_tab.views.toDate
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.MainTextColor
import java.util.Date

/**
 * back is reached only from the cross icon, and onClose only after accept or decline. When isOwner
 * is true neither answer button can be pressed, so the cross is then the only exit this screen
 * offers.
 */
@Composable
fun InviteScreen(
    creatorName: String,
    startDate: Date,
    endDate: Date,
    participants: Int,
    isOwner: Boolean,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onClose: () -> Unit,
    back: () -> Unit,
) {
    // The background shape rounds only the top two corners, at 30 dp each, and leaves the bottom
    // corners square.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
    ) {
        // Children are centered horizontally. The rows that spread content across the width do so
        // with their own padding and weighted spacers.
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(21.dp))

            Row(
                Modifier
            ) {
                // The weighted spacer takes the free width in this row and pushes the cross to the
                // end. The 24 dp spacer after the icon keeps it in line with the 24 dp side
                // padding used further down.
                Spacer(modifier = Modifier.weight(1f))
                // The content description is null, so accessibility services get no label for this
                // icon. Its click calls back directly and never calls onClose.
                Icon(
                    painterResource(R.drawable.ic_cross_blue),
                    null,
                    Modifier.clickable(onClick = back)
                )
                Spacer(modifier = Modifier.width(24.dp))
            }

            DefaultBoldText(
                text = stringResource(id = R.string.start_a_competition),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )
            Spacer(modifier = Modifier.height(16.dp))

            // creatorName is passed as the format argument of the string resource, which places
            // the inviter's name inside the sentence.
            DefaultRegularText(
                text = stringResource(R.string.s_has_invited_you_to_a_competition, creatorName),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )

            Row(
                Modifier
                    .padding(horizontal = 24.dp, vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon reuses the dates string as its content description, which is the same
                // text shown beside it.
                Icon(
                    painterResource(R.drawable.ic_calendar_dark),
                    stringResource(R.string.dates),
                    tint = MainTextColor
                )

                Spacer(modifier = Modifier.width(8.dp))

                DefaultRegularText(
                    text = stringResource(R.string.dates),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    lineHeight = 22.sp
                )

                // The weighted spacer absorbs the leftover width, so the label sits on the left
                // and the value on the right.
                Spacer(modifier = Modifier.weight(1f))

                // Both dates pass through toDate before formatting. The range is formatted with
                // the first locale of the current configuration, so it follows the device's
                // primary locale.
                DefaultRegularText(
                    text = formatCompetitionsDateRange(
                        startDate.toDate(),
                        endDate.toDate(),
                        LocalConfiguration.current.locales[0]
                    ),
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp
                )
            }

            Divider(Modifier.padding(horizontal = 24.dp), color = Grey81Color)

            Row(
                Modifier
                    .padding(horizontal = 24.dp, vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_participants),
                    stringResource(R.string.participants_colon),
                    tint = MainTextColor
                )
                Spacer(modifier = Modifier.width(8.dp))
                DefaultRegularText(
                    text = stringResource(R.string.participants_colon),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    lineHeight = 22.sp
                )

                Spacer(modifier = Modifier.weight(1f))

                // The count is shown through plain toString with no digit grouping, so 2400
                // appears as "2400".
                DefaultRegularText(
                    text = participants.toString(),
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp
                )
            }

            // The note is shown to every user, whatever the value of isOwner.
            DefaultRegularText(
                text = stringResource(R.string.an_email_has_been_sent_to_you),
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = Grey81Color,
                fontSize = 14.sp,
                letterSpacing = 0.28.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )

            Spacer(modifier = Modifier.height(30.dp))

            // Each button runs its action and then closes the dialog
            Button(
                onClick = {
                    onPositiveClick()
                    onClose()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp)
                    .height(height = 52.dp),
                enabled = !isOwner,
                colors = ButtonDefaults.buttonColors(backgroundColor = MainTextColor),
                content = {
                    DefaultBoldText(
                        text = stringResource(R.string.accept),
                        fontSize = 16.sp,
                        color = Color.White,
                    )
                }
            )

            // This button uses the same isOwner rule as accept. Its 24 dp bottom padding is the
            // last space before the box's bottom edge.
            DefaultTextButton(
                onClick = {
                    onNegativeClick()
                    onClose()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .height(height = 52.dp),
                enabled = !isOwner,
                content = {
                    DefaultBoldText(
                        text = stringResource(R.string.decline),
                        fontSize = 16.sp,
                        color = MainTextColor,
                    )
                }
            )
        }

        // The loader is composed after the Column inside the Box, so anything it draws is stacked
        // above the text and buttons. It receives isOwner, the same flag that disables both
        // buttons.
        LoaderView(isOwner)
    }
}

@Preview
@Composable
private fun Preview_InviteScreen() {
    // The sample uses the same instant for start and end and sets isOwner to false, so both
    // buttons render enabled. Every callback is a no-op.
    InviteScreen("Alex", Date(), Date(), 2400, false, {}, {}, {}, {})
}
