package com.valbelia.stretchit.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.valbelia.stretchit.R

// Only these three files belong to the family. Each one is registered with the weight passed
// beside it. The family is built once and shared through the getter.
val proximanovaFont = FontFamily(
    Font(R.font.proximanova_bold, FontWeight.Bold),
    Font(R.font.proximanova_semibold, FontWeight.SemiBold),
    Font(R.font.proximanova_regular, FontWeight.Normal)
)
