/*
 * Shows a bottom sheet, drawn with Compose, that offers a premium upgrade or a way to go on with
 * the free trial. The fragment keeps three callbacks from its caller and hands wrapped versions to
 * the private composable, so each button or the close icon runs its callback and then dismisses
 * the sheet. A back press or a tap outside goes through onCancel instead, which runs onClose.
 * After the view is created, the sheet's own background is cleared so that the composable's
 * rounded white shape is what shows.
 */
package com.valbelia.stretchit.app.after_class.feedback

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * None of the callbacks dismisses the sheet itself; the fragment dismisses it after calling them.
 */
class NotContainRequiredLevelSweatDialog(
    val onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit
): BottomSheetDialogFragment() {

    // For the system's restore only; onCreate closes such a sheet.
    constructor() : this({}, {}, {})

    companion object {
        // Only forwards the three callbacks to the primary constructor. No arguments Bundle is
        // set, so nothing passed here survives recreation.
        fun newInstance(
            onPositiveClick: () -> Unit,
            onNegativeClick: () -> Unit,
            onClose: () -> Unit
        ): NotContainRequiredLevelSweatDialog {
            return NotContainRequiredLevelSweatDialog(
                onPositiveClick,
                onNegativeClick,
                onClose
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its callbacks are not saved, so a sheet that the system restores (after a rotation or a
        // process restore) closes at once.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Each wrapper runs the caller's callback before dismiss(), so the caller learns of the choice
     * while the fragment is still attached. dismiss() does not go through onCancel, so tapping the
     * close icon runs onClose once, not twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                NotContainRequiredLevelSweatScreen(
                    onPositiveClick = {
                        onPositiveClick()
                        dismiss()
                    },
                    onNegativeClick = {
                        onNegativeClick()
                        dismiss()
                    },
                    onClose = {
                        onClose()
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * Reached when the dialog is cancelled, for example by the back button or a tap outside the
     * sheet. That counts as a close, the same as the close icon.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

}

/**
 * A stateless layout: everything it shows is fixed text and resources, and its only outputs are
 * the three click lambdas. The top corners are rounded at 30 dp to match the cleared sheet
 * background.
 */
@Composable
private fun NotContainRequiredLevelSweatScreen(
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onClose: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = Color.White,
            shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Space above the close-icon row. The title follows that row with no gap.
        Spacer(modifier = Modifier.height(21.dp))

        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes the row's free width, which pushes the close icon to the
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier.clickable { onClose() },
                tint = mainTextColor
            )
        }
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = "Upgrade to Premium",
            color = mainTextColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = proximanovaFont,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp
                ),
            text = "Would you like to upgrade to an All-Access Subscription to get access to ALL programs on STRETCHIT? We recommend you complete one of our Absolute Beginner courses before continuing your Active Sweat training",
            color = mainTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = proximanovaFont,
            lineHeight = 22.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(40.dp))

        // A white fill, a 1 dp border in the text colour and zero elevation give an outlined
        // button rather than a filled, raised one.
        Button(
            onClick = onPositiveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(52.dp),
            border = BorderStroke(1.dp, mainTextColor),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = whiteColor
            ),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
        ) {
            Text(
                text = "Become Premium User",
                color = mainTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = proximanovaFont,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
        }
        // The 24 dp bottom padding leaves a margin between the last button and the bottom of the
        // sheet.
        TextButton(
            onClick = onNegativeClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                .height(52.dp)
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                text = "Continue with free trial",
                color = mainTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = proximanovaFont,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
