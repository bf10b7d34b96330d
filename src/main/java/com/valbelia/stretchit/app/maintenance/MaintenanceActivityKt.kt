/*
 * Lays out the full-screen maintenance page in Compose: a white column with a cover image across
 * the top, then a bold title and a centred description below it. The activity passes in the title
 * and description it already resolved. A preview renders the same layout with sample text. The
 * JvmName annotation names the generated JVM class MaintenanceActivityKt.
 */
@file:JvmName("MaintenanceActivityKt")

package com.valbelia.stretchit.app.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * Internal, so code in the same module, such as MaintenanceActivity, can call it.
 */
@Composable
internal fun MaintenanceScreen(title: String, description: String) {

    Column(
        modifier = Modifier
            .background(color = whiteColor)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Crop scales the image to fill the full width and trims whatever overflows, rather than
        // letterboxing it.
        Image(
            painter = painterResource(id = R.drawable.maintenance_cover),
            contentDescription = "maintenance_cover",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // Puts a fixed 80 dp gap between the cover and the title.
        Spacer(modifier = Modifier.height(80.dp))

        DefaultBoldText(
            text = title,
            fontSize = 28.sp
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The 24 dp side padding together with centred alignment keeps long descriptions away from
        // the screen edges.
        DefaultRegularText(
            text = description,
            modifier = Modifier.padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws the screen in the IDE with a filled background and fixed sample text, without needing
 * remote config.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_MaintenanceScreen() {
    MaintenanceScreen(
        title = "Scheduled Maintenance",
        description = "BENDWELL may become unavailable for some users from 4 am EST to 6 am EST on Sep 1 due to server updates. We apologize for the inconvenience!"
    )
}
