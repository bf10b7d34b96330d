/*
 * Shows a change-password form as a modal bottom sheet and reports the entered password to the
 * caller as an `EditProfileActions.UpdatePassword`. The caller owns the sheet state and the
 * coroutine scope, so it decides when the sheet opens; this composable only hides it, from the
 * close icon or after submitting. The typed password lives in local Compose state, and nothing
 * here clears it after a submit or close.
 */
package com.valbelia.stretchit.app.settings.change_password

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChangePasswordDialog(
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    action: (EditProfileActions) -> Unit
) {
    // Kept across recompositions while this composable stays in composition, so reopening the
    // sheet shows the last typed value.
    var password by remember { mutableStateOf("") }

    // The sheet body reads `password`, so each keystroke recomposes it and re-evaluates the
    // button's enabled check.
    val sheetContent = @Composable {
        Column(
            modifier = Modifier.padding(
                horizontal = 24.dp
            ),
            horizontalAlignment = Alignment.End
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Icon(
                modifier = Modifier
                    .clickable {
                        // `hide()` is a suspend call, so it must run inside the caller's scope
                        // instead of directly in the click handler.
                        coroutineScope.launch {
                            modalSheetState.hide()
                        }
                    },
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.close)
            )
            DefaultBoldText(
                text = stringResource(id = R.string.change_password),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(7.dp))
            PasswordField(
                text = password,
                placeholder = R.string.password
            ) { password = it }
            Spacer(modifier = Modifier.height(40.dp))
            // The button is enabled once the trimmed password has at least 6 characters
            val canShow = password.trim().length >= 6
            ActionButton(
                text = R.string.update_now, canShow
            ) {
                // The hide is launched, not awaited, so `action` fires right away while the sheet
                // is still animating closed.
                coroutineScope.launch {
                    modalSheetState.hide()
                }
                // Sends the password as typed, including any surrounding spaces that the length
                // check ignored.
                action(EditProfileActions.UpdatePassword(password))
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    val cornerRadius = 20.dp
    // Only the top corners are rounded, so the sheet's bottom edge sits flush with the screen.
    val shape = RoundedCornerShape(topEnd = cornerRadius, topStart = cornerRadius)

    // The screen content behind the sheet is empty, so only the sheet and its scrim are drawn when
    // it is expanded.
    ModalBottomSheetLayout(
        sheetShape = shape,
        sheetState = modalSheetState,
        sheetContent = sheetContent
    ) {

    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Preview(showSystemUi = true)
private fun Preview_ChangePasswordDialog() {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, so the preview shows no sheet until it is expanded. Rejecting
    // `HalfExpanded` limits the sheet to Hidden or fully Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        }
    )
    ChangePasswordDialog(
        coroutineScope = coroutineScope,
        modalSheetState = modalSheetState
    ) {

    }
}
