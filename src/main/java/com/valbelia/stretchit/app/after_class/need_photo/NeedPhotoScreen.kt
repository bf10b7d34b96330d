/*
 * Draws a centered prompt asking for a picture after class: a bold title, a centered description,
 * a take-picture action button and a plain not-now text button. It holds no state, and both clicks
 * go straight to the caller's lambdas. Those lambdas default to doing nothing, so the screen can
 * also be shown without handlers.
 */
package com.valbelia.stretchit.app.after_class.need_photo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton

@Composable
fun NeedPhotoScreen(
    onTakePictureClick: () -> Unit = {},
    onNotNowClick: () -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 24 dp horizontal padding is applied before centering, so the column stays inset from
        // both screen edges while sitting in the middle.
        Column(modifier = Modifier.padding(horizontal = 24.dp).align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            DefaultBoldText(text = stringResource(id = R.string.title_almost_there), fontSize = 28.sp, lineHeight = 33.6.sp)
            Spacer(modifier = Modifier.height(20.dp))
            DefaultRegularText(text = stringResource(id = R.string.description_need_picture), fontSize = 16.sp, lineHeight = 22.4.sp, textAlign = TextAlign.Center)
            // The 74 dp gap is the largest spacer and sets the two buttons well apart from the
            // text above.
            Spacer(modifier = Modifier.height(74.dp))
            ActionButton(R.string.action_take_a_picture, true) {
                onTakePictureClick()
            }
            Spacer(modifier = Modifier.height(10.dp))
            DefaultTextButton(onNotNowClick) {
                DefaultRegularText(text = stringResource(id = R.string.action_not_now))
            }
        }
    }
}
