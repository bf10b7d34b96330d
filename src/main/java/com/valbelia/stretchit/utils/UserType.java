package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * getValue returns the lower-case form, e.g. PAID gives "paid", independent of name().
 */
public enum UserType {
    FREE("free"),
    TRIAL("trial"),
    PAID("paid");

    private static final a $ENTRIES = u.m(values());
    private final String value;

    UserType(String value) {
        this.value = value;
    }

    public static a getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
