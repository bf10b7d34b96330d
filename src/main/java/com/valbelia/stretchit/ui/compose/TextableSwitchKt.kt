/*
 * Stacks a centered CustomSwitch above a line of text resolved from a string resource, spanning
 * the full width. Taps on the switch are passed to the caller.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R

@Composable
fun Preview_TextableSwitch() {
    TextableSwitch(R.string.pair_rel_fam_sibling, true, {})
}

//region textable switch
@Composable
fun TextableSwitch(
    text: Int,
    isVisible: Boolean,
    onChanged: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The switch only shows isVisible and forwards taps to onChanged, so the caller must
        // change isVisible for the thumb to move.
        CustomSwitch(checked = isVisible, onCheckedChange = onChanged)
        Spacer(modifier = Modifier.height(10.dp))
        // The text parameter is a string resource id, resolved here at composition.
        DefaultRegularText(
            text = stringResource(id = text),
            fontSize = 16.sp,
            lineHeight = 22.4.sp,
            letterSpacing = 0.32.sp
        )
    }
}
//endregion
