package com.valbelia.stretchit.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import com.valbelia.stretchit.ui.compose.grayD4Color

// While visible, the element is drawn as a grey block in place of its content.
fun Modifier.placeholder(visible: Boolean): Modifier = if (visible) drawWithContent { drawRect(grayD4Color) } else this
