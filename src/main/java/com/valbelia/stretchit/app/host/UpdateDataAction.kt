/*
 * Wraps activity.updateData() as a plain () -> Unit callback.
 */
package com.valbelia.stretchit.app.host

internal class UpdateDataAction(
    private val activity: HostActivity,
) : () -> Unit {
    override fun invoke() {
        activity.updateData()
    }
}
