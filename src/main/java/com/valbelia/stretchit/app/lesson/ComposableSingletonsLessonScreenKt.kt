/*
 * Holds two composable icon slots, one drawing the calendar icon and one the clock icon, both in
 * the main text color and with no content description.
 */
package com.valbelia.stretchit.app.lesson

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.MainTextColor

// Icon contents for the lesson screen's buttons.
object ComposableSingletonsLessonScreenKt {
    /**
     * Declared as internal var, so code in the module can swap this lambda for another.
     */
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_calendar), null, tint = MainTextColor)
    }

    internal var lambda2: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_clock), null, tint = MainTextColor)
    }
}
