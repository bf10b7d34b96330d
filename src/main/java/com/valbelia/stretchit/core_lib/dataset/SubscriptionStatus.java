package com.valbelia.stretchit.core_lib.dataset;

import kb.a;

import o5.u;

/**
 * Constant names are lowercase, and name() and valueOf use them exactly as written.
 */
public enum SubscriptionStatus {
    active,
    cancelled,
    inactive,
    completed;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
