/*
 * Builds a one-line prompt for a row: a question string, a space, then an invitation string in a
 * different color.
 */
package com.valbelia.stretchit.app.lobby.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.gray9bColor
import com.valbelia.stretchit.ui.compose.mainTextColor

/**
 * The RowScope receiver lets this lambda be passed as row content, although it uses no RowScope
 * members.
 */
internal val registrationScreenContent: @Composable RowScope.() -> Unit = {
    val str = buildAnnotatedString {
        append(stringResource(id = R.string.registration_screen_dont_have_an_account_question))
        // This literal space is the only thing separating the two strings, since each one is
        // appended unchanged.
        append(" ")
        // This span overrides the gray9bColor base only for the invitation text, so the question
        // stays gray.
        withStyle(style = SpanStyle(color = mainTextColor)) {
            append(stringResource(id = R.string.registration_screen_invite_me_text))
        }
    }
    DefaultRegularText(
        text = str,
        color = gray9bColor,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        lineHeight = 22.4.sp,
    )
}
