/*
 * Shows an activity statistics panel built from one ActivityStatistics state: a status headline, a
 * percentage progress bar, a tappable status hint, a period toggle, and three figures for hours,
 * calories and points. All user input goes out through the single `action` callback as
 * ActivityAction values. The toggle works on period names, and picked names are turned back into
 * StatisticPeriod before they are sent. Each figure is drawn by StatisticItem, which looks up its
 * label string from the current Android context.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.dataset.ActivityAction
import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics
import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun ActivityStatisticsView(state: ActivityStatistics, action: (ActivityAction) -> Unit) {
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
		Spacer(modifier = Modifier.height(20.dp))
		DefaultBoldText(text = state.status, fontSize = 18.sp)
		Spacer(modifier = Modifier.height(10.dp))
		// Progress is a percentage and must be within 0..100
		if (state.progress < 0 || state.progress >= 101) {
			// The exception is thrown while composing, so a progress value outside the accepted
			// range stops this view from rendering at all.
			throw Exception("Not valid progress")
		}
		// The indicator takes a fraction, so the percentage is divided by 100f; for example, a
		// progress of 45 draws a bar that is 0.45 full.
		LinearProgressIndicator(
			progress = state.progress / 100f,
			modifier = Modifier
				.fillMaxWidth()
				.height(6.dp)
				.padding(horizontal = 24.dp)
				.clip(RoundedCornerShape(2.dp)),
			color = mainTextColor,
			backgroundColor = Color(0xFFEDEFF0),
		)
		// The click lambda is created once and reused on recomposition, so it keeps the `action`
		// passed on first composition. Tapping the hint sends OpenStatuses.
		DefaultTextButton(onClick = remember {
			{
				action(ActivityAction.OpenStatuses)
			}
		}) {
			DefaultRegularText(
				text = state.statusHint,
				color = grey81Color,
				fontSize = 14.sp,
				letterSpacing = 0.sp,
				textAlign = TextAlign.Center,
				lineHeight = 20.sp
			)
		}
		// The selected entry is matched by enum name against the list of every StatisticPeriod
		// name. The chosen string is mapped back with StatisticPeriod.from before ChangePeriod is
		// sent.
		Toggle(
			state.period.name,
			StatisticPeriod.values().map { it.name },
			remember {
				{ it: String ->
					action(ActivityAction.ChangePeriod(StatisticPeriod.from(it)))
				}
			})
		Spacer(modifier = Modifier.height(20.dp))
		// All three items sit in one full-width Box and are placed by alignment (start, centre,
		// end), so the middle figure stays at the true centre whatever the widths of the outer
		// two.
		Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
			StatisticItem(
				icon = R.drawable.clock,
				value = state.hours,
				labelId = R.string.hour,
				modifier = Modifier.align(Alignment.CenterStart),
			)
			StatisticItem(
				icon = R.drawable.fire,
				value = state.calories,
				labelId = R.string.calories,
				modifier = Modifier.align(Alignment.Center),
			)
			StatisticItem(
				icon = R.drawable.star,
				value = state.points,
				labelId = R.string.points,
				modifier = Modifier.align(Alignment.CenterEnd),
			)
		}
	}
}

/**
 * Renders the panel in the IDE preview with fake statistics and a no-op action.
 */
@Preview
@Composable
private fun Preview_ActivityStatisticsView() {
	ActivityStatisticsView(ActivityStatistics.getFake(), remember {
		{}
	})
}

/**
 * Draws an icon to the left of a column holding the value and, beneath it, the grey label resolved
 * from `labelId`. The icon has no content description.
 */
@Composable
private fun StatisticItem(icon: Int, value: String, labelId: Int, modifier: Modifier = Modifier) {
	Row(
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top,
		modifier = modifier
	) {
		Icon(
			painter = painterResource(id = icon),
			contentDescription = null,
			modifier = Modifier.padding(end = 7.dp)
		)
		Column(horizontalAlignment = Alignment.Start, modifier = Modifier) {
			DefaultRegularText(text = value, fontSize = 16.sp)
			val context = LocalContext.current
			DefaultRegularText(
				text = context.getString(labelId),
				color = grey81Color,
				fontSize = 14.sp
			)
		}
	}
}
