package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * NONE maps to "undefined" rather than to null or an empty value.
 */
public enum PushStatus {
    ENABLED("1"),
    DISABLED("0"),
    NONE("undefined");

    private static final a $ENTRIES = u.m(values());
    private final String value;

    PushStatus(String value) {
        this.value = value;
    }

    public static a getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
