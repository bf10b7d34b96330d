/*
 * Callable that hands each toolbar action to the host activity's toolbarAction handler.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.host.views.HostToolbarAction

private class ToolbarActionReference(
    private val activity: HostActivity
) : (HostToolbarAction) -> Unit {
    override fun invoke(action: HostToolbarAction) { activity.toolbarAction(action) }
}
