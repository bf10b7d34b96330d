/*
 * Reads the current configuration's screen size in dp and sorts width and height separately into
 * three classes.
 */
package com.valbelia.stretchit.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The window's width and height classes (Material breakpoints) with its size in dp.
data class WindowSizeClass(
    val widthWindowSizeClass: WindowType,
    val heightWindowSizeClass: WindowType,
    val widthDp: Dp,
    val heightDp: Dp,
) {
    enum class WindowType { COMPACT, MEDIUM, EXPANDED }
}

@Composable
fun rememberWindowSizeClass(activity: Activity): WindowSizeClass {
    val configuration = LocalConfiguration.current
    val width = configuration.screenWidthDp.dp
    val height = configuration.screenHeightDp.dp
    // Each bound is strict, so a width of exactly 600 dp is MEDIUM. For example, a 411×891 dp
    // portrait screen gives COMPACT width and MEDIUM height. Rotated to 891×411, it gives EXPANDED
    // width and COMPACT height.
    return WindowSizeClass(
        when { width < 600.dp -> WindowSizeClass.WindowType.COMPACT; width < 840.dp -> WindowSizeClass.WindowType.MEDIUM; else -> WindowSizeClass.WindowType.EXPANDED },
        when { height < 480.dp -> WindowSizeClass.WindowType.COMPACT; height < 900.dp -> WindowSizeClass.WindowType.MEDIUM; else -> WindowSizeClass.WindowType.EXPANDED },
        width, height
    )
}
