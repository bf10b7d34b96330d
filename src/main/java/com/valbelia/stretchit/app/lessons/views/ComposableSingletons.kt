/*
 * Holds reusable composable lambdas for the lessons list and its toolbar, grouped by the screen
 * that uses them. Each field is a @JvmField var, so it can be swapped at runtime, and each getter
 * returns whatever the field holds when it is called rather than a copy taken earlier.
 */
package com.valbelia.stretchit.app.lessons.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor

object ComposableSingletons {

    object LessonsScreenKt {

        /**
         * Adds a fixed 100 dp gap as a list item.
         */
        @JvmField
        var lambda_1: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.height(100.dp))
        }

        /**
         * This gap has no fixed height; it takes its size from the navigation bar inset padding,
         * so the last rows can scroll clear of the system bar.
         */
        @JvmField
        var lambda_2: @Composable LazyItemScope.() -> Unit = {
            Spacer(Modifier.navigationBarsPadding())
        }

        // Background shown behind a row while it is swiped to dismiss
        @JvmField
        var lambda_3: @Composable RowScope.() -> Unit = {
            Box(
                modifier = Modifier
                    .background(Color(0xFFF44336), RectangleShape)
                    .fillMaxSize(),
            ) {
                // The icon sits at the right edge, 55 dp in, with no content description, so
                // accessibility services skip it.
                Icon(
                    painter = painterResource(2131231129),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 55.dp),
                    tint = WhiteColor,
                )
            }
        }


        internal fun getLambda_1() = lambda_1

        internal fun getLambda_2() = lambda_2

        internal fun getLambda_3() = lambda_3
    }

    /**
     * Icons for the lessons toolbar; unlike the swipe icon, both carry string descriptions so they
     * are announced.
     */
    object LessonsListToolbarKt {

        @JvmField
        var lambda_1: @Composable () -> Unit = {
            Icon(
                painter = painterResource(2131231105),
                contentDescription = stringResource(2131951693),
                tint = MainTextColor,
            )
        }

        /**
         * Tinted grey, while the first toolbar icon uses the main text color.
         */
        @JvmField
        var lambda_2: @Composable () -> Unit = {
            Icon(
                painter = painterResource(2131231380),
                contentDescription = stringResource(2131952612),
                tint = Grey81Color,
            )
        }


        internal fun getLambda_1() = lambda_1

        internal fun getLambda_2() = lambda_2
    }
}
