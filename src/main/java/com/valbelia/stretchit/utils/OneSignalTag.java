/*
 * Names six tag keys, covering account creation, completed onboarding, goals, sub-goals,
 * experience and level. getEntries returns the cached entries list.
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OneSignalTag {
    created_account,
    completed_onboarding,
    goals,
    sub_goals,
    experience,
    level;

    private static final EnumEntries<OneSignalTag> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OneSignalTag> getEntries() {
        return $ENTRIES;
    }
}
