/*
 * Draws a white panel with rounded top corners that offers two ways to set a profile photo, camera
 * or gallery, plus a cancel action. PhotoPickerScreen stacks a title, a row of two VariantButton
 * choices and a cancel button in one column. Each button only forwards its click to a lambda from
 * the caller, so the caller decides what each choice does and how the panel closes.
 */
package com.valbelia.stretchit.app.photo_picker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton

@Composable
fun PhotoPickerScreen(
    camera: () -> Unit,
    gallery: () -> Unit,
    close: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(21.dp))
        // Because the title fills the width, the column's centre alignment does not place it;
        // where the text sits inside that padded width is left to DefaultBoldText.
        DefaultBoldText(
            text = stringResource(id = R.string.set_profile_photo),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 24.sp,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The row wraps its two buttons and is centred by the column; the 72dp spacer sets the gap
        // between the choices.
        Row(
            modifier = Modifier
        ) {
            VariantButton(R.string.take_photo, R.drawable.add_photo, camera)
            Spacer(modifier = Modifier.width(72.dp))
            VariantButton(R.string.ph_choose_from_gallery, R.drawable.gallery, gallery)
        }
        Spacer(modifier = Modifier.height(40.dp))
        val boxModifier = Modifier.fillMaxWidth()
        // A full-width Box is used so that align(CenterEnd) can push the cancel button to the
        // right edge; a column child could only be centred here.
        Box(boxModifier) {
            DefaultTextButton(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterEnd),
                onClick = { close() },
            ) {
                DefaultRegularText(text = stringResource(id = R.string.cancel))
            }
        }
    }
}

/**
 * title and image are resource ids, and title also serves as the image's content description; the
 * lambda named camera is whatever action is passed, including the gallery action.
 */
@Composable
private fun VariantButton(
    title: Int,
    image: Int,
    camera: () -> Unit
) {
    DefaultTextButton(
        onClick = {
            camera()
        },
    ) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = image),
                contentDescription = stringResource(id = title)
            )
            Spacer(modifier = Modifier.height(4.dp))
            DefaultRegularText(
                text = stringResource(id = title),
                fontSize = 16.sp,
                letterSpacing = 0.sp
            )
        }
    }
}

/**
 * The preview passes remembered empty lambdas, so taps in it do nothing.
 */
@Preview
@Composable
private fun Preview_OkDialog() {
    PhotoPickerScreen(
        camera = remember { {} },
        gallery = remember { {} },
        close = remember { {} },
    )
}
