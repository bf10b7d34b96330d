/*
 * Holds one shared lazy-list item lambda that draws a Spacer with an empty Modifier, so it takes
 * up no space.
 */
package com.valbelia.stretchit.app.challenges

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("UnusedReceiverParameter")
object ComposableSingletonsProgramsScreen {
	@JvmField
	val lambda1: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			modifier = Modifier,
		)
	}
}
