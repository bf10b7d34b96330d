/*
 * Keeps one shared composable lambda that draws the calendar drawable as an icon with no content
 * description.
 */
package com.valbelia.stretchit.app.lobby.quize

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R

internal val calendarIcon: @Composable () -> Unit = {
  Icon(painterResource(R.drawable.calendar), null)
}
