/*
 * Renders the password-reset request form as a stateless composable: the caller passes in the
 * email text and loading flag and receives every user action through callbacks. The scrollable
 * column holds a title, a description, the email field and the submit button. An optional back
 * button and a loader are layered over the column inside one full-screen Box. Both the Done key
 * and the button hand submission to resetPassword, and isLoading disables the field and the button
 * while a request runs.
 */
package com.valbelia.stretchit.app.lobby.forgot_password

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView

@Composable
fun ForgotPasswordScreen(
    email: String,
    isLoading: Boolean,
    showBack: Boolean = true,
    onEmailChanged: (String) -> Unit,
    resetPassword: () -> Unit,
    back: () -> Unit,
) {
    // navigationBarsPadding and imePadding shrink the Box so the scrollable content stays above
    // the system bar and the on-screen keyboard.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
    ) {
        // verticalScroll lets the form scroll when the keyboard leaves too little height, for
        // example on small screens.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(64.dp))
            DefaultBoldText(
                text = stringResource(id = R.string.forgot_title),
                fontSize = 24.sp,
                lineHeight = 28.8.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            DefaultRegularText(
                text = stringResource(id = R.string.forgot_desc),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.4.sp
            )
            Spacer(modifier = Modifier.height(38.dp))
            // The field is disabled while loading, so the email cannot change after submission.
            // Edits go back through onEmailChanged, and the caller must feed the new value back in
            // as email.
            DefaultOutlineTextField(
                value = email,
                placeholder = R.string.email,
                isEnable = !isLoading,
                onValueChange = { onEmailChanged(it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    resetPassword()
                })
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Enabled only when nothing is loading and the email is non-empty. For example, an
            // email of "" or isLoading == true both disable the button.
            ActionButton(
                label = R.string.request_new_password,
                enabled = !isLoading && email.isNotEmpty()
            ) {
                resetPassword()
            }
        }
        // showBack lets a caller hide the back button, for example when this screen is the first
        // destination.
        if (showBack) {
            BackButton(
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
            ) {
                back()
            }
        }
        // LoaderView is emitted last, so the Box layers it above the column and the back button.
        LoaderView(isLoading = isLoading)
    }
}
