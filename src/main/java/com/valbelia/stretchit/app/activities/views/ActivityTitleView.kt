/*
 * Draws a full-width section header with a string-resource title on the left. When `hasAction` is
 * true it also shows a text button on the right with a label and a chevron. Tapping the button
 * calls `action` directly. `testTag` becomes the chevron's content description.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun ActivityTitleView(
	title: Int,
	actionLabel: Int,
	hasAction: Boolean,
	testTag: String? = null,
	action: () -> Unit,
) {
	// Title and button are aligned to opposite edges of one Box rather than laid out in a Row.
	Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth()) {
		val context = LocalContext.current
		val titleMod =
			Modifier
				.align(Alignment.CenterStart)
				.padding(start = 24.dp)
		DefaultBoldText(
			text = context.getString(title),
			modifier = titleMod,
			fontSize = 18.sp,
		)
		// When this is false, `actionLabel`, `testTag` and `action` are not used at all.
		if (hasAction) {
			val actionMod =
				Modifier
					.align(Alignment.CenterEnd)
					.padding(end = 16.dp)
			DefaultTextButton(
				onClick = action,
				modifier = actionMod,
			) {
				// This shadows the outer `context` and reads the same composition local.
				val context = LocalContext.current
				DefaultRegularText(
					text = context.getString(actionLabel),
					fontSize = 14.sp,
					letterSpacing = 0.sp
				)
				Spacer(modifier = Modifier.width(8.dp))
				// With the default null `testTag`, the chevron has no content description.
				Icon(
					painter = painterResource(id = R.drawable.ic_chevron_gray_right),
					contentDescription = testTag,
					tint = mainTextColor
				)
			}
		}
	}
}

@Preview
@Composable
private fun Preview_ActivityTitleView() {
	// Previews the header with its action button shown and a no-op click.
	ActivityTitleView(
		title = R.string.stretching,
		actionLabel = R.string.all,
		hasAction = true,
		action = remember { {} },
	)
}
