/*
 * Shows a full-screen loading screen: the logo drawable is centered in a Box and a circular
 * progress indicator in the main text color sits beneath it. The JvmName annotation fixes the JVM
 * class name that holds the top-level function, so Java callers see it under that name.
 */
@file:JvmName("BootstrapActivityKt")

package com.valbelia.stretchit.app.bootstrap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
internal fun BootstrapScreen() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Both children are aligned to the Box center, so the 156 dp top padding makes the padded
        // spinner box taller and leaves the spinner's own center 78 dp (half of 156) below the
        // logo's center.
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = stringResource(R.string.Logo),
            modifier = Modifier
                .align(Alignment.Center)
        )
        // Progress indicator placed below the centered logo
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 156.dp),
            color = mainTextColor
        )
    }
}
