package com.valbelia.stretchit.utils;

import kb.a;

import o5.u;

/**
 * name() gives these lower-case spellings; undefined is a regular constant, not null.
 */
public enum Gender {
    female,
    male,
    undefined;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
