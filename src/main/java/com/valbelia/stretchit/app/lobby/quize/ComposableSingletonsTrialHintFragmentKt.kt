/*
 * Holds shared content for continue buttons as a top-level lambda, so every button that uses it
 * gets the same instance.
 */
package com.valbelia.stretchit.app.lobby.quize

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.proximanovaFont

/**
 * Shows the continue label in upper case (Kotlin's uppercase uses root-locale rules), as white
 * bold 16sp proximanovaFont text centred across the full row width.
 */
internal val continueButtonContent: @Composable RowScope.() -> Unit = {
  Text(
    LocalContext.current.getString(R.string.continue_label).uppercase(),
    Modifier.fillMaxWidth(),
    Color.White,
    16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = proximanovaFont,
    textAlign = TextAlign.Center
  )
}
