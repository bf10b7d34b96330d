/*
 * Renders a full-width header row with a bold title that takes the remaining width, optionally
 * followed by a text button that carries a right-arrow icon. Both labels arrive as TextValue and
 * are turned into strings during composition, so resource lookups happen at render time.
 * TitleWithoutAction reuses the same layout by passing an empty label and turning the button off.
 */
package com.valbelia.stretchit.ui.compose.modules

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.mainTextColor

/**
 * Sample header with both labels taken from string resources and the button shown.
 */
@Composable
private fun Preview_ActivityTitleView() {
    TitleWithAction(
        title = TextValue.Resource(R.string.yoga),
        actionLabel = TextValue.Resource(R.string.upcoming_schedule),
        isActionOnRight = true,
        action = {}
    )
}

@Composable
fun TitleWithAction(
    title: TextValue,
    actionLabel: TextValue,
    isActionOnRight: Boolean = true,
    action: () -> Unit,
) {

    // The result is used as a value, so the when must cover every TextValue variant; Empty becomes
    // an empty string.
    val titleText = when (title) {
        is TextValue.Resource -> stringResource(title.value)
        is TextValue.Text -> title.value
        TextValue.Empty -> ""
    }

    // Resolved even when isActionOnRight is false, in which case the text is never shown.
    val actionText = when (actionLabel) {
        is TextValue.Resource -> stringResource(actionLabel.value)
        is TextValue.Text -> actionLabel.value
        TextValue.Empty -> ""
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the title all the width the button leaves, which pushes the button to
        // the row's right end.
        DefaultBoldText(
            text = titleText,
            modifier = Modifier
                .padding(start = 24.dp)
                .weight(1f),
            fontSize = 18.sp
        )

        // When false, the row holds only the title, still filling the full width.
        if (isActionOnRight) {
            DefaultTextButton(
                action,
                Modifier.padding(end = 16.dp)
            ) {
                DefaultRegularText(text = actionText, fontSize = 14.sp, letterSpacing = 0.sp)
                Spacer(modifier = Modifier.width(8.dp))
                // A null contentDescription marks the arrow as decorative, so accessibility
                // services read only the label.
                Icon(
                    painter = painterResource(id = R.drawable.ic_nav_arrow_right),
                    contentDescription = null,
                    tint = mainTextColor
                )
            }
        }
    }
}

@Composable
fun TitleWithoutAction(
    title: TextValue,
) {
    // isActionOnRight = false means the empty label and no-op action are never rendered.
    TitleWithAction(
        title = title,
        actionLabel = TextValue.Empty,
        isActionOnRight = false,
        action = {},
    )
}
