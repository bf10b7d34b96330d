/*
 * Renders the login form from a LoginContract.State and reports every user action to the caller as
 * a LoginContract.Event. The screen keeps no form data of its own. Text fields show the values
 * held in state and send each edit back as an event. state.isLoading disables the inputs and the
 * social sign-in buttons and drives the LoaderView overlay. Keyboard visibility from
 * keyboardAsState scales several vertical spacers. At most one top-corner button is drawn: the
 * trial-hint BackButton takes priority over the close icon when QuizeStore.trialHintShowed is
 * false and showTrialHint is true.
 */
package com.valbelia.stretchit.app.lobby.login

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.login.LoginContract.Event
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.PasswordField
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun LoginScreen(
    showBackButton: Boolean,
    showTrialHint: Boolean,
    state: LoginContract.State,
    event: (LoginContract.Event) -> Unit,
) {
    // This is re-read on each recomposition, so it becomes true once the IME bottom inset is
    // nonzero.
    val keyboardIsOpen by keyboardAsState()
    // Vertical spacing shrinks while the keyboard is shown
    val alpha = if (keyboardIsOpen) 0.5f else 1f
    // imePadding lifts the content above the keyboard. Children of the Box are stacked in call
    // order, so the corner button and the loader are drawn over the form.
    Box(modifier = Modifier.fillMaxSize().navigationBarsPadding().imePadding()) {
        // The form scrolls because the keyboard can leave less height than its fixed-size content
        // needs.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the keyboard open this becomes 106.dp * 0.5 = 53.dp. Spacers without the alpha
            // factor keep their full size.
            Spacer(modifier = Modifier.height(106.dp * alpha))
            DefaultBoldText(
                text = stringResource(id = R.string.login_title_1),
                fontSize = 24.sp,
                lineHeight = 28.8.sp
            )
            Spacer(modifier = Modifier.height(26.dp * alpha))
            DefaultRegularText(
                text = stringResource(id = R.string.auth_title),
                fontSize = 16.sp,
                lineHeight = 22.4.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both service buttons are disabled during loading, so a second sign-in cannot
                // start while one is in progress.
                ServiceAuth(enabled = !state.isLoading, icon = R.drawable.fb, title = R.string.signInFb, onClick = { event(Event.SignByFacebook) })
                Spacer(modifier = Modifier.width(8.dp))
                ServiceAuth(enabled = !state.isLoading, icon = R.drawable.ic_social_facebook_24, title = R.string.signInGoogle, onClick = { event(Event.SignByGoogle) })
            }
            Spacer(modifier = Modifier.height(20.dp * alpha))
            DefaultRegularText(
                text = stringResource(id = R.string.or),
                fontSize = 14.sp,
                lineHeight = 17.sp
            )
            Spacer(modifier = Modifier.height(20.dp * alpha))
            DefaultBoldText(
                text = stringResource(id = R.string.login_title_2),
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(35.dp * alpha))
            // This is a controlled field. The shown text is always state.login, so an edit only
            // appears once the ChangeLogin event produces a new state.
            DefaultOutlineTextField(
                value = state.login,
                placeholder = R.string.mailLabel,
                isEnable = !state.isLoading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                onValueChange = { event(Event.ChangeLogin(it)) })
            Spacer(modifier = Modifier.height(15.dp))
            // The Send IME action goes through onKeyboardLogIn instead of firing LogIn directly,
            // so the keyboard follows the same enabled rule as the button.
            PasswordField(
                value = state.password,
                placeholder = R.string.password,
                isEnable = !state.isLoading,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions {
                    onKeyboardLogIn(state, event)
                },
                onValueChange = { event(Event.ChangePassword(it)) })
            Spacer(modifier = Modifier.height(42.dp))
            // Enablement comes only from state.isLoginButtonEnabled. Whatever produces the state
            // decides whether loading or empty fields disable it.
            ActionButton(label = R.string.logIn, enabled = state.isLoginButtonEnabled) {
                event(Event.LogIn)
            }
            DefaultTextButton(onClick = { onForgotPasswordClick(event) }) {
                DefaultRegularText(text = stringResource(id = R.string.forgotPasswordPls))
            }
            Spacer(modifier = Modifier.systemBarsPadding())
            DefaultTextButton(onClick = { onRegistrationClick(event) }) {
                DefaultRegularText(text = stringResource(id = R.string.registrationTitle))
            }
        }
        when {
            (!QuizeStore.trialHintShowed && showTrialHint) -> BackButton(
                modifier = Modifier.statusBarsPadding().align(Alignment.TopStart)
            ) { onBackClick(event) }
            (showBackButton) -> IconButton(
                onClick = { onBackClick(event) },
                modifier = Modifier.statusBarsPadding().align(Alignment.TopStart).align(Alignment.TopEnd)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            else -> Unit
        }
        // Drawn last, so when visible it covers the form and the corner buttons.
        LoaderView(isLoading = state.isLoading)
    }
}

/**
 * Kept separate so the click lambda stays a one-line delegation to the shared event callback.
 */
private fun onRegistrationClick(onEvent: (Event) -> Unit) {
    onEvent(Event.Registration)
}

private fun onForgotPasswordClick(onEvent: (Event) -> Unit) {
    onEvent(Event.ForgotPassword)
}

/**
 * The button shows only the icon, on a rounded background in mainTextColor. The title string is
 * used only as the image content description for accessibility.
 */
@Composable
fun ServiceAuth(@DrawableRes icon: Int, @StringRes title: Int, enabled: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.background(mainTextColor, RoundedCornerShape(6.dp)),
        enabled = enabled,
    ) {
        Image(painter = painterResource(id = icon), contentDescription = stringResource(id = title))
    }
}

/**
 * Does nothing when the login button is disabled. Pressing Send on an incomplete form therefore
 * sends no event.
 */
private fun onKeyboardLogIn(state: LoginContract.State, onEvent: (Event) -> Unit) {
    if (state.isLoginButtonEnabled) {
        onEvent(Event.LogIn)
    }
}

/**
 * Both corner buttons, the trial BackButton and the close icon, report the same Back event.
 */
private fun onBackClick(onEvent: (Event) -> Unit) {
    onEvent(Event.Back)
}

/**
 * The keyboard counts as visible when the IME inset's bottom edge, converted with the current
 * density, is above 0 pixels. For example, a hidden keyboard gives 0, so this returns false.
 * rememberUpdatedState returns one State object across recompositions and writes the latest value
 * into it each time.
 */
@Composable
fun keyboardAsState(): State<Boolean> {
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isImeVisible)
}
