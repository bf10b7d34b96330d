package com.valbelia.stretchit.app.packages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Item content for the packages list: a 100.dp spacer
internal val largeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
}

// Item content for the packages list: a spacer without size
internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier)
}
