package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * name() gives the lower-case sign-in kinds; entries follow declaration order.
 */
public enum SignTypes {
    email,
    facebook,
    google,
    apple;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
