/*
 * Holds two reusable composable lambdas, each drawing the arrow_back drawable as an icon tinted
 * MainTextColor and labelled "back" for accessibility. Both are built once, when the object is
 * first accessed, so every caller shares the same instances.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R

@Suppress("CheckResult")
public object ComposableSingletonsBackButtonKt {
  /**
   * Invoked with the current Composer and an Int of change flags, and returns whatever the
   * composition yields.
   */
  public val lambda1: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-1653969771, false, @Composable {
          Icon(
          painter = painterResource(id =
      R.drawable.arrow_back),
          contentDescription = "back",
          tint = MainTextColor
          )
      })

  /**
   * Draws the same icon as lambda1, but under its own key, so the two stay separate instances.
   */
  public val lambda2: Function2<Composer, Int, Any?> =
      composableLambdaInstance(435944984, false, @Composable {
          Icon(
          painter = painterResource(id =
      R.drawable.arrow_back),
          contentDescription = "back",
          tint = MainTextColor
          )
      })
}
