/*
 * Renders the edit-program dialog as a stateless Compose view that reads only
 * isNotificationEnabled and isLoading from State. Every user action is reported to the caller by
 * passing an Event value to the event callback: Close, Update, RestartProgram, CancelProgram or
 * CancelAllPrograms. Nothing is handled or stored here. The caller processes the event and redraws
 * the dialog by supplying a new State.
 */
package com.valbelia.stretchit.app.manage_challenge.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.manage_challenge.EditProgramContract.Event
import com.valbelia.stretchit.app.manage_challenge.EditProgramContract.State
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.LoaderView

@Composable
fun EditProgramDialog(state: State, event: (Event) -> Unit) {
    // Box stacks its children, so LoaderView, placed after the Column, draws on top of the form
    // rather than beside it.
    Box {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IconButton(onClick = { event(Event.Close) }) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.desc_close)
                )
            }
            DefaultBoldText(
                text = stringResource(R.string.manage_header),
                fontSize = 24.sp,
                lineHeight = 30.sp
            )
            // The fields always show an empty value; typed input is ignored.
            DefaultOutlineTextField(
                value = "",
                placeholder = R.string.input_1_label,
            ) {}
            DefaultOutlineTextField(
                value = "",
                placeholder = R.string.input_1_label,
            ) {}
            Row {
                // The switch position is taken straight from state.isNotificationEnabled on each
                // recomposition.
                CustomSwitch(
                    checked = state.isNotificationEnabled,
                    onCheckedChange = {}
                )
                DefaultRegularText(
                    text = stringResource(R.string.manage_input_1)
                )
            }
            // enabled is fixed to true, so the button's availability does not follow isLoading or
            // any other State value.
            ActionButton(
                label = R.string.manage_update_button,
                enabled = true
            ) {
                event(Event.Update)
            }
            DefaultOutLineButton(
                label = R.string.manage_restart_button
            ) {
                event(Event.RestartProgram)
            }
            // Each text button sends its event directly on click, with no confirmation step in
            // this view.
            DefaultTextButton(onClick = {
                event(Event.CancelProgram)
            }) {
                DefaultRegularText(text = stringResource(R.string.action_cancel_this_program))
            }
            DefaultTextButton(onClick = {
                event(Event.CancelAllPrograms)
            }) {
                DefaultRegularText(text = stringResource(R.string.action_cancel_all_programs))
            }
        }
        // LoaderView is given isLoading on every recomposition, so it follows the caller's State
        // without any local state here.
        LoaderView(state.isLoading)
    }
}

@Preview(showBackground = true)
@Composable
fun Preview_EditProgramDialog() {
    // State.stub() supplies the preview data and the lambda drops every event, so the preview
    // renders without a real event handler.
    EditProgramDialog(state = State.stub()) { _: Event -> }
}
