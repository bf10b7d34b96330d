package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * Lower-case constant names make name() return these exact spellings.
 */
public enum ClassSource {
    challenge_on_demand,
    challenge_community,
    single_class;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
