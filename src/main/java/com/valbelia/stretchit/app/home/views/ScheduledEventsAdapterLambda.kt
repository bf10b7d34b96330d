/*
 * Provides one stored composable that draws the star drawable as an icon with a fixed tint colour.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R

internal object ScheduledEventsAdapterLambda {
    /**
     * With no content description, accessibility services treat the star as decorative.
     */
    val content: @Composable () -> Unit = {
      val icon: Painter = painterResource(R.drawable.ic_star)
      Icon(
          painter = icon,
          contentDescription = null,
          modifier = Modifier,
          tint = Color(0xFFBDC1CC))
    }
  }
