/*
 * Callable that forwards each invocation to the view model's closeTabsHint.
 */
package com.valbelia.stretchit.app.host

private class CloseTabsHintReference(private val viewModel: HostViewModel) : () -> Unit {
    override fun invoke() = viewModel.closeTabsHint()
}
