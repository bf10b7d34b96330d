/*
 * Holds two fixed composable row contents for buttons. lambda1 shows a bold, white, centered "take
 * a challenge" label. lambda2 shows a regular "create a challenge" label followed by a plus icon
 * tinted with the main text color. Because they are object fields, each one is created once and
 * shared.
 */
package com.valbelia.stretchit.app.challenges

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor

@Suppress("UnusedReceiverParameter")
object ComposableSingletonsCommunityHolder {
	@JvmField
	val lambda1: @Composable RowScope.() -> Unit = {
		DefaultBoldText(
			text = stringResource(id = R.string.take_a_challenge),
			fontSize = 14.sp,
			color = Color.White,
			letterSpacing = 0.sp,
			textAlign = TextAlign.Center,
		)
	}

	@JvmField
	val lambda2: @Composable RowScope.() -> Unit = {
		DefaultRegularText(
			text = stringResource(id = R.string.create_a_challenge),
			fontSize = 14.sp,
			letterSpacing = 0.sp,
		)
		Icon(
			painter = painterResource(id = R.drawable.ic_plus),
			contentDescription = null,
			tint = mainTextColor,
		)
	}
}
