/*
 * Maps a user and optional subscription data to the status shown on the upgrade button.
 */
package com.valbelia.stretchit.app.packages

import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.User

internal object UserSubscriptionChecker {

    fun getUserStatus(user: User, subs: SubscriptionsWrapper?): UserSubscription {
        // Users with access get UPGRADE_YEARLY only when there is an upgrade option. Users without
        // access get START_TRIAL for an inactive trial, and SUBSCRIBE otherwise.
        return if (user.isHasAccess) {
            subs?.upgradeOptions?.firstOrNull()
                ?.let { UserSubscription.UPGRADE_YEARLY }
                ?: UserSubscription.UNKNOWN
        } else if (user.trial == TrialStatus.inactive) UserSubscription.START_TRIAL else UserSubscription.SUBSCRIBE
    }

}
