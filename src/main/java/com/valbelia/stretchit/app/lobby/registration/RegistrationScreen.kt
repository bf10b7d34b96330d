/*
 * Draws a stateless sign-up form from RegistrationContract.State and sends every user action back
 * through onEvent as a RegistrationContract.Event. The only state it keeps is keyboard visibility
 * and scroll position. While state.isLoading is true the text fields are disabled and the social
 * sign-up rows get a flipped flag, and LoaderView is composed last so it covers the form. Two
 * private helpers supply a text button that switches to login and a consent sentence whose privacy
 * and terms spans are mapped back to callbacks through string annotations.
 */
package com.valbelia.stretchit.app.lobby.registration

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.login.ServiceAuth
import com.valbelia.stretchit.app.lobby.login.keyboardAsState
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.PasswordField
import com.valbelia.stretchit.ui.compose.gray9bColor
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont

@Composable
fun RegistrationScreen(
    state: RegistrationContract.State,
    onEvent: (RegistrationContract.Event) -> Unit,
    showBackButton: Boolean
) {

    // Keyboard visibility is read as observed state, so opening or closing the keyboard recomposes
    // the screen. Only spacers multiplied by density react: the top 86.dp gap becomes 43.dp with
    // the keyboard up, while the fixed 10, 15, 42 and 20 dp gaps keep their size.
    val keyboardOn by keyboardAsState()
    // Vertical gaps shrink while the keyboard is shown
    val density = if (keyboardOn) .5f else 1f

    // The Box fills the screen inside the system bars. It lets the back button and the loader be
    // layered over the scrolling column rather than placed in its flow.
    Box(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()
    ) {
        // The column scrolls, so when the keyboard or a short screen clips the form the lower
        // fields and buttons can still be reached. rememberScrollState keeps the offset across
        // recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(86.dp * density))
            DefaultBoldText(
                stringResource(R.string.newcomer_registration),
                fontSize = 24.sp,
                lineHeight = 28.8.sp
            )
            Spacer(modifier = Modifier.height(26.dp * density))

            // The password-length message appears only when the state sets isShowHint. It adds its
            // own fixed 10.dp gap, which does not shrink with the keyboard.
            if (state.isShowHint) {
                DefaultRegularText(
                    stringResource(R.string.error_bad_password_length),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.4.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            Row {
                // Each provider row receives !state.isLoading as its third argument, so both rows
                // flip together when loading starts or ends.
                ServiceAuth(
                    R.drawable.ic_facebook,
                    R.string.sign_up_with_facebook,
                    !state.isLoading,
                    {
                        onEvent(RegistrationContract.Event.SignByFacebook)
                    }
                )
                Spacer(Modifier.width(8.dp))
                ServiceAuth(
                    R.drawable.ic_google,
                    R.string.sign_up_with_google,
                    !state.isLoading,
                    {
                        onEvent(RegistrationContract.Event.SignByGoogle)
                    }
                )
            }

            Spacer(modifier = Modifier.height(20.dp * density))
            DefaultRegularText(
                stringResource(R.string.your_trial_begins),
                fontSize = 14.sp,
                lineHeight = 17.sp
            )
            Spacer(modifier = Modifier.height(20.dp * density))
            DefaultBoldText(
                stringResource(R.string.offer_trial), fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(35.dp * density))

            // The username field also asks for the email keyboard, and ImeAction.Next on it and
            // the email field moves focus on to the next input.
            DefaultOutlineTextField(
                value = state.username,
                placeholder = R.string.enter_username,
                isEnable = !state.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                onValueChange = {
                    onEvent(RegistrationContract.Event.ChangeUsername(it))
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The email field reports edits as ChangeLogin, so email text reaches the state
            // through that event.
            DefaultOutlineTextField(
                value = state.email,
                placeholder = R.string.enter_email,
                isEnable = !state.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                onValueChange = {
                    onEvent(RegistrationContract.Event.ChangeLogin(it))
                }
            )
            Spacer(modifier = Modifier.height(15.dp))
            // Any IME action on the password field, normally Send, submits only when
            // isLoginButtonEnabled is true. This is the same condition that enables the button
            // below, so the keyboard cannot submit a form the button would refuse.
            PasswordField(
                value = state.password,
                placeholder = R.string.enter_password,
                isEnable = !state.isLoading,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Send
                ),
                keyboardActions = KeyboardActions(onAny = {
                    if (state.isLoginButtonEnabled) {
                        onEvent(RegistrationContract.Event.SignIn)
                    }
                }),
                onValueChange = {
                    onEvent(RegistrationContract.Event.ChangePassword(it))
                }
            )
            Spacer(modifier = Modifier.height(42.dp))

            // The button is labelled with R.string.login but sends SignIn. Its enabled flag comes
            // only from isLoginButtonEnabled, not from isLoading directly.
            ActionButton(
                label = R.string.login,
                enabled = state.isLoginButtonEnabled,
                onClick = {
                    onEvent(RegistrationContract.Event.SignIn)
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
            PrivacyPolicyAndTerms(
                onTermsClick = {
                    onEvent(RegistrationContract.Event.Terms)
                },
                onPrivacyClick = {
                    onEvent(RegistrationContract.Event.Privacy)
                }
            )

            // This spacer takes the height of the keyboard inset. That lets the column scroll the
            // consent text and the login link above the open keyboard.
            Spacer(Modifier.imePadding())

            AlreadyHaveAccount(
                onClick = {
                    onEvent(RegistrationContract.Event.Login)
                }
            )
        }

        // The back button is composed after the column, so it is drawn on top of it, pinned to the
        // top start corner.
        if (showBackButton) {
            BackButton(
                modifier = Modifier.statusBarsPadding().align(Alignment.TopStart),
                action = {
                    onEvent(RegistrationContract.Event.Back)
                }
            )
        }
        // LoaderView gets the loading flag, and as the last child of the Box it is drawn above the
        // form and the back button.
        LoaderView(state.isLoading)
    }
}

@Composable
private fun AlreadyHaveAccount(
    onClick: () -> Unit
) {
    // A plain text button whose only action is the caller's onClick, used here to send the Login
    // event.
    DefaultTextButton(onClick = onClick) {
        DefaultRegularText(stringResource(R.string.already_have_account))
    }
}

/**
 * Builds one sentence with two tappable spans and routes a tap to onPrivacyClick or onTermsClick
 * depending on which span the tapped character lies in.
 */
@Composable
private fun PrivacyPolicyAndTerms(
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // The localized link labels serve as annotation tags and also as annotation values. As a
    // result, each tag equals the text shown for its span.
    val tagTerms = stringResource(R.string.terms_conditions)
    val tagPrivacy = stringResource(R.string.privacy_policy)
    // The sentence is built as agree text, privacy label, "and", terms label, with spaces added
    // around the joining word. Each label gets mainTextColor and its own annotation. The pop after
    // each label closes that annotation, so the following plain text carries no tag.
    val agreeText = buildAnnotatedString {
        append("${stringResource(R.string.byRegisteringIAgree)} ")
        pushStringAnnotation(tagPrivacy, tagPrivacy)
        withStyle(SpanStyle(color = mainTextColor)) {
            append(stringResource(R.string.privacy_policy))
        }
        pop()
        append(" ${stringResource(R.string.and)} ")
        pushStringAnnotation(tagTerms, tagTerms)
        withStyle(SpanStyle(color = mainTextColor)) {
            append(stringResource(R.string.terms_conditions))
        }
        pop()
    }
    // With softWrap on the sentence is broken at the text width and may span several lines.
    ClickableText(
        text = agreeText,
        style = TextStyle(
            color = gray9bColor,
            fontSize = 16.sp,
            fontFamily = proximanovaFont,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.4.sp
        ),
        softWrap = true,
        onClick = {
            agreeText.getStringAnnotations(start = it, end = it).firstOrNull()?.let { annotation ->
                when {
                    // The tap offset is looked up as a zero-length range, which returns only
                    // annotations covering that character. A tap on plain text finds none and does
                    // nothing. Terms is tested first, so it wins whenever both contains checks
                    // would match the found tag.
                    tagTerms.contains(annotation.tag) -> {
                        onTermsClick()
                    }
                    // Privacy is reached only when the tag did not already match the terms label.
                    tagPrivacy.contains(annotation.tag) -> {
                        onPrivacyClick()
                    }
                }
            }
        }
    )
}
