package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * name() gives these snake-case spellings; reordering changes ordinal() and the entries order.
 */
public enum OneSignalTag {
    created_account,
    completed_onboarding,
    goals,
    sub_goals,
    experience,
    level;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
