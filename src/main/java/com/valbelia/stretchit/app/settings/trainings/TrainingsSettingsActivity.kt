/*
 * This is the trainings settings screen. It has one switch that connects or disconnects Google
 * Fit. The activity feeds the view model's isSyncEnabled flow into a stateless composable. A
 * switch tap goes back to viewModel.click together with this activity. The switch does not flip
 * itself; it only shows what the flow holds. onResume asks the view model to re-check the Fit
 * permissions, so the switch picks up the result after the user returns from the permission
 * prompt.
 */
package com.valbelia.stretchit.app.settings.trainings

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

class TrainingsSettingsActivity : ComponentActivity() {

    /**
     * The view model holds the app's context; the sign-in and permission calls get this activity on
     * each click, so a view model kept across a rotation holds no destroyed activity.
     */
    private val viewModel: TrainingsSettingsViewModel by viewModel()

    /**
     * collectAsState makes the screen recompose each time isSyncEnabled emits. A toggle, or a new
     * check on resume, therefore redraws the switch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TrainingsSettingsScreen(
                viewModel.isSyncEnabled.collectAsState().value,
                ::finish,
                { viewModel.click(this@TrainingsSettingsActivity) },
            )
        }
        // Sends the screen-view event under ViewScreens.NOTIFICATION_SETTINGS once on each
        // creation, which includes re-creation after a rotation.
        sendViewScreenEvent(ViewScreens.NOTIFICATION_SETTINGS)
    }

    /**
     * Re-checking here catches changes made outside the view model. This includes the result of
     * the permission request that click starts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resume()
    }

}

/**
 * Stateless screen. It draws only from isSyncEnabled and reports back through close and click, so
 * the preview can drive it with fixed values.
 */
@Composable
fun TrainingsSettingsScreen(isSyncEnabled: Boolean, close: () -> Unit, click: () -> Unit) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = whiteColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(13.dp))

                // The clickable modifier is on the whole row, so the 24dp spacer to the left of
                // the icon also closes the screen when tapped.
                Row(
                    modifier = Modifier.clickable { close() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Spacer(modifier = Modifier.width(24.dp))

                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "back",
                        modifier = Modifier.size(24.dp),
                    )
                }

                Spacer(modifier = Modifier.height(6.dp))

                DefaultBoldText(
                    text = stringResource(id = R.string.setting_trainings_item),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 28.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(33.dp))
                
                // The switch hands click on unchanged. It takes no new value, so the caller must
                // update isSyncEnabled for the switch to move.
                CheckBox(isChecked = isSyncEnabled, click)

                // The hint is padded by the same 24dp as the switch row above it, so the two line
                // up.
                DefaultRegularText(
                    text = stringResource(id = R.string.google_fit_checkbox_hint),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = grey81Color,
                    fontSize = 16.sp
                )
            }
        }
    }
}

/**
 * This is a row with the Google Fit logo, a label and a switch, followed by 10dp of space. The
 * Image reuses the label string as its content description.
 */
@Composable
private fun CheckBox(isChecked: Boolean, onCheckChanged: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.google_fit),
                contentDescription = stringResource(id = R.string.google_fit_checkbox)
            )
            Spacer(modifier = Modifier.width(10.dp))
            DefaultRegularText(text = stringResource(id = R.string.google_fit_checkbox), fontSize = 16.sp)
            // The weighted spacer takes up all the free width and pushes the switch to the row's
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            CustomSwitch(checked = isChecked, onCheckedChange = onCheckChanged)
        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * The preview shows the connected state, with callbacks that do nothing.
 */
@Preview
@Composable
private fun Preview_TrainingsSettingsScreen() {
    TrainingsSettingsScreen(true, {}, {})
}
