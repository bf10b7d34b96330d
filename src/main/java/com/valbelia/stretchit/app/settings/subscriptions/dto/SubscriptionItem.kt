/*
 * Models the rows of a subscriptions list as a sealed hierarchy, where each subclass passes a
 * fixed type code to the base, from 1 for Subscription through 5 for B2b, so every row kind has a
 * distinct integer.
 */
package com.valbelia.stretchit.app.settings.subscriptions.dto

import androidx.annotation.StringRes
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.services.Environment

sealed class SubscriptionItem(val type:Int) {
    data class Subscription(val subs:SubscriptionObj, val isShowAttention:Boolean):SubscriptionItem(1)
    /**
     * paywallModel is a nullable star-projected Pair, so readers must cast its components before
     * using them.
     */
    data class Offer(
        val offer:UpgradeOffer,
        val paywallModel:Pair<*, *>?,
        val environment:Environment,
        val discountLabel:String?
    ):SubscriptionItem(2)
    data class Empty(val trial:TrialStatus):SubscriptionItem(3)
    data class Header(@StringRes val title:Int, val isRed:Boolean):SubscriptionItem(4)
    data class B2b(val expireDate:String, val isWellHub:Boolean):SubscriptionItem(5)
}
