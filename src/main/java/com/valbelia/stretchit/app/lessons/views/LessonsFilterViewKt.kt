/*
 * Draws the building blocks of the lesson filter: a row of level icons and a bordered, clickable
 * option box. ComplexityTitle decides how many icons to show and whether they look active, and
 * VariantView wraps any content in a 40 dp frame whose border color reflects selection.
 */
@file:JvmName("LessonsFilterViewKt")

package com.valbelia.stretchit.app.lessons.views

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor

/**
 * Example: selected=3 and level=3 draw three active icons, with the third getting 0 dp end
 * padding. When selected exceeds 4, index never reaches selected-1, so every icon keeps 6 dp. When
 * selected is 0 or less, nothing is drawn.
 */
@Composable
fun ComplexityTitle(selected: Int, level: Int) {
    // At most four icons are drawn
    val count = if (selected > 4) 4 else selected
    // Every icon in the row shares one look, all active or all inactive, depending on whether this
    // row's level is the selected one.
    val active = level == selected
    Row {
        for (index in 0 until count) {
            Icon(
                painter = painterResource(
                    if (active) 2131231125 // active
                    else 2131231126 // inactive
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = if (index == selected - 1) 0.dp else 6.dp),
                tint = if (active) MainTextColor else Grey81Color,
            )
        }
    }
}

@Composable
fun VariantView(
    modifier: Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // clickable comes before border and height, so the click area covers the whole 40 dp box,
    // border included.
    Box(
        modifier = modifier
            .clickable { onClick() }
            .border(1.dp, if (selected) MainTextColor else GrayD4Color, RoundedCornerShape(2.dp))
            .height(40.dp),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
