/*
 * Builds a lesson-list top bar in Compose from one full-width Box: a back button pinned left, a
 * centred bold title, and optional edit and filter buttons pinned right. The caller passes the
 * visibility flags, the badge count and the click callbacks, and the toolbar keeps no state of its
 * own. When both right-hand buttons show, the edit button is padded left so it sits beside the
 * filter. Two previews render the toolbar with a badge of 2 and of 0.
 */
package com.valbelia.stretchit.app.lessons.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.views.CircleIndicator
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

/**
 * onFilterClick and onActionClick default to no-ops, so callers that hide those buttons can leave
 * them out.
 */
@Composable
fun LessonsListToolbar(
    title: String,
    showFilter: Boolean,
    showAction: Boolean,
    badge: Int,
    onBackClick: () -> Unit,
    onFilterClick: () -> Unit = {},
    onActionClick: () -> Unit = {},
) {

    Box(Modifier.fillMaxWidth()) {

        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
        ) {
            Image(
                painterResource(id = R.drawable.ic_nav_back),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(mainTextColor),
            )
        }

        // The 80dp side padding keeps the centred title clear of the back button on the left and
        // the icons on the right.
        DefaultBoldText(
            title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 80.dp),
            fontSize = 18.sp,
            lineHeight = 20.7.sp,
            textAlign = TextAlign.Center,
        )

        if (showAction) {
            IconButton(
                onClick = onActionClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(
                        end = if (showFilter) 50.dp else 6.dp,
                    )
            ) {
                Box {
                    Image(
                        painterResource(id = R.drawable.ic_edit),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(mainTextColor),
                    )
                }
            }
        }

        if (showFilter) {
            Filter(badge, Modifier.align(Alignment.CenterEnd), onFilterClick)
        }

    }

}

/**
 * Draws the filter button in a 40dp box. A positive badge tints the icon with mainTextColor and
 * shows the count in a CircleIndicator at the top-end corner. A zero or negative badge turns the
 * icon grey and shows no count.
 */
@Composable
private fun Filter(badge: Int, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .padding(
                start = 8.dp,
                end = 8.dp,
            )
            .size(40.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        IconButton(
            onClick = onClick,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            Icon(
                painterResource(id = R.drawable.ic_filter),
                contentDescription = stringResource(R.string.filter),
                modifier = Modifier
                    .size(24.dp),
                tint = if (badge > 0) mainTextColor else grey81Color,
            )
        }
        if (badge > 0) {
            CircleIndicator(badge.toString(), modifier = Modifier.align(
                Alignment.TopEnd))
        }
    }
}

@Preview
@Composable
private fun Preview_LessonsListToolbar() {
    LessonsListToolbar(
        title = LoremIpsum(12).values.first(),
        showFilter = true,
        showAction = true,
        badge = 2,
        onBackClick = {},
        onFilterClick = {},
    )
}

@Preview
@Composable
private fun Preview_LessonsListToolbar_0() {
    // A badge of 0 shows the grey filter icon with no count.
    LessonsListToolbar(
        title = stringResource(R.string.my_lessons),
        showFilter = true,
        showAction = true,
        badge = 0,
        onBackClick = {},
        onFilterClick = {},
    )
}
