/*
 * Draws the static splash shown while bootstrap runs: a full-screen box with the logo and a
 * progress spinner, both aligned to its centre.
 */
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
fun BootstrapScreen() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(id = R.drawable.img_bootstrap),
            contentDescription = stringResource(id = R.string.logo_desc)
        )
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 156.dp),
            color = mainTextColor
        )
    }
}
