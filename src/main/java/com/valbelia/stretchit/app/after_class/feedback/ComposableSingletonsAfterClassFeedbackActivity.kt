/*
 * Holds the content lambda for a cancel button: the localized cancel string, centred in grey at 16
 * sp with no letter spacing.
 */
package com.valbelia.stretchit.app.after_class.feedback

import H.c0_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.getGrey81Color

object ComposableSingletonsAfterClassFeedbackActivity {
    /**
     * The string is read through LocalContext while composing, so it follows the current context's
     * resources.
     */
    internal val cancelButtonContent: @Composable c0_2.() -> Unit = {
        DefaultRegularText(
            LocalContext.current.getString(R.string.dlg_btn_cancel),
            c_2.a,
            getGrey81Color(),
            16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )
    }
}
