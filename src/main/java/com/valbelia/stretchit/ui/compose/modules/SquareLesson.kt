/*
 * Draws a 209 dp wide lesson card that is itself a button, so a click anywhere hands the Lesson to
 * the open callback. A Coil request loads the lesson's square image into a 209 dp square, and an
 * optional downloaded badge can sit on top of it. Beneath the image come a one-line title with a
 * premium icon, then a duration line that adds difficulty icons for non-tutorial lessons. The
 * three previews render stub lessons with access removed, with a changed id and with a long title.
 */
package com.valbelia.stretchit.ui.compose.modules

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.transform.RoundedCornersTransformation
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.ui.components.ComplexityIcons
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor

@Preview
@Composable
private fun Preview_SquareLesson_1() {
    // apply changes the stub's isHaveAccess in place, while the other previews use copy.
    val lesson = Lesson.getStub().apply {
        isHaveAccess = false
    }
    SquareLesson(lesson = lesson, open = {})
}

@Preview
@Composable
private fun Preview_SquareLesson_2() {
    val lesson = Lesson.getStub().copy(
        id = 18
    )
    SquareLesson(lesson = lesson, open = {})
}

@Preview
@Composable
private fun Preview_SquareLesson_3() {
    // This title is longer than the 171 dp title slot, so the preview shows the ellipsis.
    val lesson = Lesson.getStub().copy(
        name = "Too long title for lesson square view"
    )
    SquareLesson(lesson = lesson, open = {})
}

@Composable
fun SquareLesson(lesson: Lesson, isDownloaded: Boolean = false, open: (Lesson) -> Unit) {
    // The application context is used to build the image request.
    val context = LocalContext.current.applicationContext
    // This value is passed as the corner radius to RoundedCornersTransformation, which takes it in
    // pixels.
    val cornersSizePx = 2.toPx

    // image1x1 may be null. A null URL fails the request, so the error slot shows ic_add_photo.
    // EXACT precision decodes the image at the requested size, and ARGB_8888 keeps full colour for
    // the rounded corners.
    val imageContent = ImageRequest.Builder(context)
        .data(lesson.image1x1?.original)
        .crossfade(true)
        .precision(Precision.EXACT)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .transformations(RoundedCornersTransformation(radius = cornersSizePx.toFloat()))
        .build()


    // Zero content padding, zero elevation and a rectangular shape let the 209 dp image fill the
    // button edge to edge on the white background.
    Button(
        modifier = Modifier.width(209.dp),
        onClick = { open.invoke(lesson) },
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = WhiteColor),
        contentPadding = PaddingValues(0.dp),
    ) {
        Column {
            Box {
                SubcomposeAsyncImage(
                    model = imageContent,
                    contentDescription = null,
                    modifier = Modifier
                        .size(209.dp),
                    loading = {
                        Image(painter = ColorPainter(Grey81Color), contentDescription = null)
                    },
                    error = {
                        Image(painter = painterResource(R.drawable.ic_add_photo), contentDescription = null)
                    },
                )

                // Because this icon comes after the image in the Box, it is drawn over the image's
                // top-left corner, inset by 10 dp.
                if (isDownloaded) Icon(
                    painter = painterResource(R.drawable.ic_downloaded),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                        .align(Alignment.TopStart),
                    tint = MainTextColor,
                )

            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .width(209.dp)

            ) {
                // The widths add up to the card width: 171 dp title, 8 dp spacer and 22 dp icon
                // make 201 dp, which fits inside 209 dp.
                DefaultBoldText(
                    text = lesson.name,
                    modifier = Modifier.widthIn(max = 171.dp),
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // Locked only when the lesson is neither available nor accessible to the user
                val isLocked = !lesson.isAvailable && !lesson.isHaveAccess
                Spacer(modifier = Modifier.width(8.dp))
                // The icon is always laid out. When the lesson is not locked it is tinted
                // WhiteColor, the same colour as the button background, so the row keeps its width
                // either way.
                Icon(
                    painter = painterResource(R.drawable.ic_premium),
                    contentDescription = "locked",
                    tint = if (isLocked) Grey81Color else WhiteColor,
                    modifier = Modifier.size(22.dp)
                )

            }

            Spacer(modifier = Modifier.height(6.dp))

            Row {
                // Tutorials and regular lessons use different string resources, and both are
                // formatted with fullDurationMinutes.
                DefaultRegularText(
                    text = stringResource(
                        if (lesson.isTutorial()) R.string.lesson_minutes_tutorial else R.string.lesson_minutes,
                        lesson.fullDurationMinutes
                    ),
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.sp,
                )
                // Only non-tutorial lessons get the 5 dp gap and the difficulty icons.
                if (!lesson.isTutorial()) {
                    Spacer(modifier = Modifier.width(5.dp))
                    ComplexityIcons(lesson.difficulty)
                }
            }
        }
    }

}
