/*
 * Defines the hint card for a selected SeekValue as a composable lambda with an
 * AnimatedContentScope receiver, so it can be passed as the content that animates between values.
 * It shows the value's icon and bold title in one row and the message text below, all read from
 * resource ids on the SeekValue. The 24dp horizontal padding is applied before the grey
 * background, so it acts as an outer margin, while the 20dp applied after the background is inner
 * spacing.
 */
package com.valbelia.stretchit.app.help_me.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.greyF9Color

// Hint card for the currently selected seek value, animated between values
internal val seekValueHintContent: @Composable AnimatedContentScope.(SeekValue) -> Unit = { selectedValue ->
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(greyF9Color, RoundedCornerShape(2.dp))
            .padding(20.dp)
    ) {
        // Vertical centering keeps the icon level with the title whichever of the two is taller.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With a null content description, accessibility services treat the icon as decorative
            // and read only the title.
            Image(painterResource(selectedValue.icon), contentDescription = null)
            Spacer(Modifier.width(15.dp))
            // Line height 21.6sp is 1.2 times the 18sp font size.
            DefaultBoldText(
                stringResource(selectedValue.titleHint),
                fontSize = 18.sp,
                lineHeight = 21.6.sp
            )
        }
        Spacer(Modifier.height(10.dp))
        // Line height 22.4sp is 1.4 × 16sp, and the letter spacing of 0.32sp is 2% of the font
        // size.
        DefaultRegularText(
            stringResource(selectedValue.messageHint),
            fontSize = 16.sp,
            letterSpacing = 0.32.sp,
            lineHeight = 22.4.sp
        )
    }
}
