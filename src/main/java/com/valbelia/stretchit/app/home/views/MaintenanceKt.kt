/*
 * Renders a full-width, light grey banner for a maintenance notice. MaintenanceView reads only the
 * title and message of a Maintenance value and stacks them as a bold heading over regular body
 * text, and the preview function feeds it sample data for the design tool.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.app.home.dataset.Maintenance
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.greyF9Color

@Composable
fun MaintenanceView(
    maintenance: Maintenance
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(greyF9Color)
            .padding(horizontal = 24.dp, vertical = 15.dp)
    ) {
        DefaultBoldText(
            text = maintenance.title,
            fontSize = 18.sp
        )
        // The 5 dp spacer separates the heading from the body, because Column adds no gap between
        // its children by itself.
        Spacer(Modifier.height(5.dp))
        DefaultRegularText(
            text = maintenance.message,
            fontSize = 14.sp,
            lineHeight = 14.sp * 1.4f
        )
    }
}

@Preview
@Composable
fun Preview_Maintenance() {
    MaintenanceView(Maintenance(
        title = "Scheduled Maintenance",
        message = "FLEXORA may become unavailable for some users from \u20284 am EST to 6 am EST on Sep 1 due to server updates. We apologize for the inconvenience!"
    ))
}
