/*
 * Looks up a string resource through the current context and shows it as 18sp bold text, as a
 * section heading.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText

@Composable
fun SubtitleView(titleRes: Int) {
    val context = LocalContext.current
    val titleText = context.getString(titleRes)
    DefaultBoldText(text = titleText, fontSize = 18.sp)
}
