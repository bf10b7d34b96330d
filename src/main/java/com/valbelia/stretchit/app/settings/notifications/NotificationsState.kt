/*
 * Immutable screen state: a loading flag plus the current notification switch values.
 */
package com.valbelia.stretchit.app.settings.notifications

import com.valbelia.stretchit.core_lib.dataset.NotificationsParams

data class NotificationsState(
    val isLoading: Boolean,
    val notifyParams: NotificationsParams
)
