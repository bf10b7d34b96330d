/*
 * Shows a bottom sheet that collects a new password and passes it to the caller's action callback
 * as EditProfileActions.UpdatePassword. The caller owns the sheet state and the coroutine scope,
 * so showing the sheet is up to the caller, while this composable only hides it through them. The
 * typed text lives in remembered local state. The update button stays disabled until the trimmed
 * input reaches six characters.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileActions
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.PasswordField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ChangePasswordDialog(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    action: (EditProfileActions)->Unit
) {
    // The text survives recomposition, and nothing here clears it after an update.
    val password = remember {
        mutableStateOf("")
    }

    // The trailing content lambda is empty, so this layout draws only the sheet itself.
    ModalBottomSheetLayout(
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp
        ),
        sheetContent = {
            Column(
                Modifier.padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // hide() is a suspend function, so the click handler launches it in the caller's
                // scope instead of calling it directly.
                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.action_close), modifier = Modifier.clickable {
                    coroutineScope.launch {
                        modalSheetState.hide()
                    }
                })
                DefaultBoldText(
                    text = stringResource(R.string.enter_new_password),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(7.dp))
                PasswordField(
                    value = password.value,
                    placeholder = R.string.password,
                    onValueChange = { password.value = it }
                )

                Spacer(modifier = Modifier.height(40.dp))

                val minLen = 6
                // Only leading and trailing spaces are ignored for the check. For example, "
                // abc12  " trims to 5 characters, so the button stays disabled. The untrimmed
                // value is still what gets sent.
                val enabled = password.value.trim().length >= minLen


                ActionButton(
                    label = R.string.update,
                    enabled = enabled,
                    onClick = {
                        coroutineScope.launch {
                            // The hide runs asynchronously, so action is called right away, before
                            // the sheet has finished hiding.
                            modalSheetState.hide()
                        }
                        action(EditProfileActions.UpdatePassword(password.value))
                    }
                )

                Spacer(modifier = Modifier.height(40.dp))

            }
        }
    ) {

    }
}

@Preview
@Composable
private fun Preview_ChangePasswordDialog() {
    val coroutineScope = rememberCoroutineScope()
    // Returning false for HalfExpanded means the sheet never settles half open. Only the Hidden
    // and Expanded targets are accepted.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
        if(it == ModalBottomSheetValue.HalfExpanded) return@rememberModalBottomSheetState false
        return@rememberModalBottomSheetState true
    })

    // The no-op action means pressing update in the preview only hides the sheet.
    ChangePasswordDialog(
        coroutineScope,
        modalSheetState,
        action = {

        }
    )
}
