package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The progress over the whole of the enclosing Box, shown while isLoading.
@Composable
fun BoxScope.LoaderView(isLoading: Boolean) {
    if (isLoading) Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = mainTextColor)
    }
}
