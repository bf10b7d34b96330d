/*
 * Holds one reusable composable lambda that draws the opacity_24px drawable, sized with
 * fillMaxSize to take all the space its parent allows.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R

@Suppress("CheckResult")
public object ComposableSingletonsSubscriptionDescriptionListVIewKt {
  /**
   * The lambda takes a String before the Composer and change flags but discards it, so every call
   * draws the same image. The "●" description is what accessibility services announce.
   */
  public val lambda1: Function3<String, Composer, Int, Any?> =
      composableLambdaInstance(213681181, false, @Composable { _: String ->
          Image(painter = painterResource(id = R.drawable.opacity_24px), contentDescription =
          "●", modifier = Modifier.fillMaxSize())
      })
}
