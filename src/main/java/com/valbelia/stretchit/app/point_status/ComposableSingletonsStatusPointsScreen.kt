/*
 * Holds three fixed composable lambdas for the status/points screen: a share icon with its content
 * description, and two column-scoped bold 18sp headers for the points and statuses titles. Each is
 * created once as a property of the object, so callers reuse the same lambda instance rather than
 * building a new one on every recomposition.
 */
package com.valbelia.stretchit.app.point_status

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText

// Static composable content used by the status/points screen.
internal object ComposableSingletonsStatusPointsScreen {
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = stringResource(R.string.share),
        )
    }

    val `lambda-2`: @Composable ColumnScope.() -> Unit = {
        DefaultBoldText(
            text = stringResource(R.string.points),
            fontSize = 18.sp,
        )
    }

    val `lambda-3`: @Composable ColumnScope.() -> Unit = {
        DefaultBoldText(
            text = stringResource(R.string.statuses),
            fontSize = 18.sp,
        )
    }
}
