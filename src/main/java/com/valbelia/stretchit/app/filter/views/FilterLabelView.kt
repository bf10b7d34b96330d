/*
 * Draws one centred, semibold 14sp filter option label. The text uses mainTextColor when selected
 * and grey81Color otherwise, and FilterDuration and FilterEquipment both place it inside their
 * VariantView toggles.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont

@Composable
fun FilterLabelView(
    item: String,
    isSelected: Boolean
) {
    val textColor = if (isSelected) mainTextColor else grey81Color
    Text(
        text = item,
        color = textColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = proximanovaFont,
        textAlign = TextAlign.Center
    )
}
