/*
 * Draws the notification settings screen in Compose: a back arrow row, a centred title and three
 * labelled switches in a scrollable column, with a loader layered above in the same Box. The
 * switches only report taps through their callbacks. Their checked values come from the passed
 * NotificationsState, so a switch shows a change only after the caller supplies new state.
 */
@file:JvmName("NotificationsActivityKt")

package com.valbelia.stretchit.app.settings.notifications

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.NotificationsParams
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun NotificationsScreen(
    state: NotificationsState,
    onBackClick: () -> Unit,
    onTrainingsChanged: () -> Unit,
    onCompetitionsChanged: () -> Unit,
    onNewsChanged: () -> Unit
) {
    // Box stacks LoaderView over the column because the loader is its last child.
    // systemBarsPadding keeps content clear of the status and navigation bars, which edge-to-edge
    // mode would otherwise draw under.
    Box(Modifier.systemBarsPadding()) {
        Column(
            Modifier
                .fillMaxSize()
                .background(whiteColor)
        ) {
            // Scrolling keeps every switch reachable on short screens or with large font sizes.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Spacer(modifier = Modifier.height(13.dp))
                // Only this row is clickable, and it has no fillMaxWidth, so its tap area is the
                // 24dp spacer plus the 24dp icon, 48dp wide.
                Row(
                    Modifier
                        .clickable {
                            onBackClick()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(24.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_left_arrow),
                        contentDescription = stringResource(id = R.string.arrow_back_description),
                        modifier = Modifier.size(24.dp)
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                DefaultBoldText(
                    text = stringResource(id = R.string.settings_notifications),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(17.dp))
                // The trainings switch is bound to isNotifyForEvent. Each tap calls the callback
                // with no new value, so the caller decides the toggled result.
                CheckBox(
                    textRes = R.string.settings_checkbox_trainings,
                    checked = state.notifyParams.isNotifyForEvent,
                    onCheckChanged = onTrainingsChanged
                )
                CheckBox(
                    textRes = R.string.settings_checkbox_competitions,
                    checked = state.notifyParams.isNotifyForCompetitions,
                    onCheckChanged = onCompetitionsChanged
                )
                CheckBox(
                    textRes = R.string.settings_checkbox_news,
                    checked = state.notifyParams.isNotifyForNews,
                    onCheckChanged = onNewsChanged
                )
            }
        }
        // Drawn last, so when isLoading is true it sits over the settings.
        LoaderView(isLoading = state.isLoading)
    }
}

/**
 * One settings row: the label at left, the switch pushed to the right edge, and 24dp of space
 * below so consecutive rows are evenly spaced.
 */
@Composable
fun CheckBox(
    @StringRes textRes: Int,
    checked: Boolean,
    onCheckChanged: () -> Unit
) {
    Column {
        Row(
            Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultRegularText(text = stringResource(id = textRes), fontSize = 16.sp)
            // weight(1f) takes all width left after the label and switch, keeping every switch
            // aligned at the right whatever the label length.
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(checked = checked, onCheckedChange = onCheckChanged)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview
@Composable
private fun Preview_NotificationsScreen() {
    // Preview sample with the loader hidden and mixed switch values; the three booleans are passed
    // to NotificationsParams by position.
    val state = NotificationsState(
        isLoading = false,
        notifyParams = NotificationsParams(true, false, true)
    )
    NotificationsScreen(
        state = state, onBackClick = {}, onTrainingsChanged = {}, onCompetitionsChanged = {},
        onNewsChanged = {}
    )
}
