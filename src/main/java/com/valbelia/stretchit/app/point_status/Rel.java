package com.valbelia.stretchit.app.point_status;

import kb.a;

import o5.u;

/**
 * Declaration order sets each constant's ordinal and its position in values().
 */
public enum Rel {
    BEFORE,
    CURRENT,
    AFTER;

    private static final a entries = u.m(values());

    public static a getEntries() {
        return entries;
    }
}
