/*
 * Draws a 44dp white bar with a close button at the start and a centred title that expands or
 * collapses as isShowTitle changes. A remembered MutableTransitionState holds the visibility
 * target across recompositions, starting hidden. Each recomposition copies isShowTitle into its
 * targetState, and AnimatedVisibility animates toward that target.
 */
package com.valbelia.stretchit.ui.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ScrollableToolbar(
    @StringRes title: Int,
    isShowTitle: Boolean,
    actionClose: () -> Unit,
) {
    // This state starts at false, so a title requested as shown on first composition still
    // animates in rather than appearing at once.
    val isTitleShown = remember {
        MutableTransitionState(false)
    }
    // The write happens only on a change, so recompositions that pass the same flag leave a
    // running animation untouched.
    if (isShowTitle != isTitleShown.targetState) {
        isTitleShown.targetState = isShowTitle
    }


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(whiteColor)
            .padding(start = 12.dp, end = 16.dp)
            .height(44.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Taps go to actionClose; the button sits vertically centred against the start edge.
        IconButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = { actionClose() }
        ) {

        }
        // On entry the title expands vertically. On exit it shrinks with a default tween down to a
        // height of 0.
        AnimatedVisibility(
            visibleState = isTitleShown,
            enter = expandVertically(),
            exit = shrinkVertically(animationSpec = tween(), targetHeight = { 0 }),
            modifier = Modifier.align(Alignment.Center)
        ) {
            if (isShowTitle)
                DefaultBoldText(
                    stringResource(id = title),
                    fontSize = 18.sp
                )
        }
    }
}
