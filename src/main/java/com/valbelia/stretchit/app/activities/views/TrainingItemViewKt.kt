/*
 * Draws one ScheduledEvent as a white, shadowed button. The training name sits top-left, the
 * formatted start time bottom-left and the difficulty icons bottom-right, and a tap runs action.
 * The shadow technique depends on the device API level, and the date text is built with one
 * formatter that is shared across calls.
 */
package com.valbelia.stretchit.app.activities.views

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.extensions.capitalize
import com.valbelia.stretchit.ui.components.ComplexityIcons
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor
import java.text.SimpleDateFormat

@Preview
@Composable
private fun Preview_TrainingItemView() {
    val train = ScheduledEvent.createUiStub()
    TrainingItemView(training = train) {}
}

/**
 * This is created once at file level and reused by every TrainingItemView. It gives an abbreviated
 * month, the day without padding and a four-digit year, in Constants.LOCALE.
 */
private val dateFormat = SimpleDateFormat("MMM d, yyyy", Constants.LOCALE)

@Composable
fun TrainingItemView(
    training: ScheduledEvent,
    action: () -> Unit
) {
    // On API 28 (P) and above, drawColoredShadow draws a soft tinted shadow with no vertical
    // offset. Older devices fall back to the standard 10dp shadow.
    val modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Modifier
            .background(Color.White, RectangleShape)
            .drawColoredShadow(
                alpha = 0.15f,
                blurRadius = 5.dp,
                color = Color(0xFFBDC1CC),
                offsetY = 0.dp
            )
    } else {
        Modifier
            .background(Color.White, RectangleShape)
            .shadow(10.dp)
    }
    Button(
        onClick = action,
        modifier = modifier
            .padding(horizontal = 24.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = whiteColor),
        contentPadding = PaddingValues(start = 15.dp, top = 15.dp, end = 13.dp, bottom = 15.dp)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(46.dp)
        ) {
            DefaultRegularText(
                training.name,
                Modifier.align(Alignment.TopStart),
                blackColor,
                16.sp,
                letterSpacing = 0.sp
            )
            // The date is capitalized first and then lowercased again for any non-English locale.
            // As a result, only English keeps an initial capital, and other languages end up fully
            // lowercase.
            var date = dateFormat.format(training.start_time)
            date = date.capitalize
            if (Constants.LOCALE.language != "en") {
                date = date.lowercase()
            }
            DefaultRegularText(
                date,
                Modifier.align(Alignment.BottomStart),
                grey81Color,
                14.sp,
                letterSpacing = 0.sp
            )
            // The difficulty value is passed straight to ComplexityIcons, which is anchored in the
            // bottom-right corner of the 46dp box.
            ComplexityIcons(training.getDifficultyValue(), Modifier.align(Alignment.BottomEnd))
        }
    }
}
