/*
 * Holds two composable lambdas as object fields, so each is created once and the same instance is
 * reused. lambda1 draws the back-arrow icon tinted with getMainTextColor(). lambda2 draws the
 * expand image at a fixed 22dp size with no tint.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.getMainTextColor

object ComposableSingletonsChatOnBoardingScreen {
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = null,
            tint = getMainTextColor()
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_expand),
            contentDescription = null,
            modifier = Modifier.size(22.dp)
        )
    }
}
