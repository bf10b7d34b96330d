/*
 * Holds two prebuilt composable lambdas for lazy-list items, each drawing a 16 dp vertical Spacer.
 * Because they are object fields, each one is created once and then shared.
 */
package com.valbelia.stretchit.app.challenges

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("UnusedReceiverParameter")
object ComposableSingletonsCategoryProgramsListView {
	@JvmField
	val lambda1: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			modifier = Modifier.height(16.dp),
		)
	}

	@JvmField
	val lambda2: @Composable LazyItemScope.() -> Unit = {
		Spacer(
			modifier = Modifier.height(16.dp),
		)
	}
}
