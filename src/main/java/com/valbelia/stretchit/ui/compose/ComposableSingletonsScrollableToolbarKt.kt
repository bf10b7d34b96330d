/*
 * Holds one reusable composable lambda that draws the arrow_back drawable with the Icon's default
 * tint. It has a null content description, so accessibility services treat it as decorative.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R

@Suppress("CheckResult")
public object ComposableSingletonsScrollableToolbarKt {
  public val lambda1: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-1150212879, false, @Composable {
          Icon(
          painter = painterResource(id =
      R.drawable.arrow_back),
          contentDescription = null
          )
      })
}
