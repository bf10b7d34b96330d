/*
 * Pairs a row kind for the subscriptions list with an untyped payload for that row.
 */
package com.valbelia.stretchit.app.settings.subscriptions

data class SubscriptionItem(val type: SubsUIItem = SubsUIItem.HEADER, var payload: Any? = null) {
    enum class SubsUIItem
    {
        HEADER,
        EMPTY_STATE,
        SUBSCRIPTION,
        SPECIAL_OFFER
    }
}
