/*
 * Holds three reusable composable lambdas for a date picker: two draw localized cancel and done
 * labels in bold 20 sp text with zero letter spacing inside a RowScope, and one draws nothing.
 */
package com.valbelia.stretchit.app.pickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText

object DatePickerComposableSingletons {
    /**
     * lambda1 has no receiver and an empty body, so any slot given it stays blank.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = {}

    // Content of the dismiss text button
    @JvmField
    var lambda2: @Composable RowScope.() -> Unit = {
        DefaultBoldText(
            text = stringResource(R.string.cancel),
            fontSize = 20.sp,
            letterSpacing = 0.sp
        )
    }

    // Content of the confirm text button
    @JvmField
    var lambda3: @Composable RowScope.() -> Unit = {
        DefaultBoldText(
            text = stringResource(R.string.done),
            fontSize = 20.sp,
            letterSpacing = 0.sp
        )
    }
}
