package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * Same value mapping as PushStatus: "1", "0", and "undefined" for an unset state.
 */
public enum TrackCalories {
    enabled("1"),
    disabled("0"),
    undefined("undefined");

    private static final a $ENTRIES = u.m(values());
    private final String value;

    TrackCalories(String value) {
        this.value = value;
    }

    public static a getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
