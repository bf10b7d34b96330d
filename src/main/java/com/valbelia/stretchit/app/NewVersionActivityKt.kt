/*
 * Draws a full-screen prompt to update the app. A scrolling column shows an image loaded from
 * imageUrl, a title, a message and an update button; a close icon and a text button both call
 * onClose. isRequired decides whether the user may dismiss the prompt: when it is true, both
 * dismiss controls are left out, so onUpdate is the only action. The screen keeps no state beyond
 * the scroll position; the caller supplies all the text and handles both callbacks.
 */
package com.valbelia.stretchit.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.WhiteColor

@Composable
internal fun NewVersionScreen(
    isRequired: Boolean,
    imageUrl: String,
    title: String,
    message: String,
    onUpdate: () -> Unit,
    onClose: () -> Unit,
) {
    // Box stacks its children in order, so the close icon declared after the Column floats over
    // the column's top-right corner.
    Box(
        modifier = Modifier
            .background(color = WhiteColor)
    ) {
        // verticalScroll keeps a long message from pushing the update button off short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(86.dp))
            // The image spans the full width but is capped at 300.dp high. FillWidth scales it to
            // the width whatever its height. The placeholder resource shows while the URL loads.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 300.dp),
                placeholder = painterResource(2131231565),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(39.dp))
            DefaultBoldText(
                title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(14.dp))
            DefaultRegularText(
                message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
            // The update button shows whatever isRequired is.
            ActionButton(
                R.string.update,
                true,
                Modifier.padding(horizontal = 24.dp),
                onClick = onUpdate
            )
            // Optional updates get a "Not now" button at the end of the column, which calls
            // onClose.
            if (!isRequired) {
                DefaultTextButton(
                    onClick = onClose,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                        .height(52.dp)
                ) {
                    DefaultBoldText("Not now", fontSize = 14.sp)
                }
            }
        }
        // Declared after the Column so it draws on top. Because padding follows clickable, the
        // touch area includes the 24.dp padding.
        if (!isRequired) {
            Image(
                painter = painterResource(2131231123),
                contentDescription = "close",
                modifier = Modifier
                    .clickable(onClick = onClose)
                    .padding(top = 24.dp, end = 24.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
@Preview
private fun Preview_NewVersionScreen() {
    // A long repeated message checks wrapping and scrolling, and isRequired false makes both
    // dismiss controls show.
    NewVersionScreen(
        isRequired = false,
        imageUrl = "",
        title = "Please update your STRETCHIT",
        message = "App update required App update required App update required App update required App update required App update required App update required App update required App update required App update required",
        onUpdate = {},
        onClose = {}
    )
}
