/*
 * Builds one white 18sp line inside a Row: the try_class_hello string in regular weight, a space,
 * then app_join_now in bold. Both parts are one annotated string, so they wrap and align as a
 * single text.
 */
package com.valbelia.stretchit.app.lobby.try_class

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun RowScope.welcomeScreenTitle() {
    DefaultRegularText(
        buildAnnotatedString {
            append(stringResource(R.string.try_class_hello))
            // Without this space the greeting and the bold part would be joined directly.
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.app_join_now))
            }
        },
        color = whiteColor,
        fontSize = 18.sp,
        letterSpacing = 0.sp,
    )
}
