/*
 * Declares the four constants that UserSubscriptionKt turns into button labels, and exposes them
 * in declaration order through an entries list built once at class load.
 */
package com.valbelia.stretchit.app.packages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserSubscription {
    UPGRADE_YEARLY,
    SUBSCRIBE,
    START_TRIAL,
    UNKNOWN;

    private static final EnumEntries<UserSubscription> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UserSubscription> getEntries() {
        return $ENTRIES;
    }

}
