/*
 * Holds a composable lambda that draws the close icon at 22 dp, with no content description and no
 * color filter, so the drawable's own colors show.
 */
package com.valbelia.stretchit.app.single_program_paywall_upgrade

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R

internal val `lambda-1`: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.close_icon_contact_us),
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        colorFilter = null
    )
}
