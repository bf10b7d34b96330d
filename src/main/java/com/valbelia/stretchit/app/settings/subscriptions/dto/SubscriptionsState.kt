/*
 * Holds the subscriptions screen's rows plus its loading and restore-hint flags.
 */
package com.valbelia.stretchit.app.settings.subscriptions.dto

data class SubscriptionsState(
    val list:List<SubscriptionItem>,
    val isLoading:Boolean,
    val isShowRestoreAndHint:Boolean
)
