package com.valbelia.stretchit.core_lib.services;

import kb.a;

import o5.u;

public enum Environment {
    staging,
    production;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }

    /**
     * Swaps between the two constants: staging gives production, production gives staging.
     */
    public final Environment opposite() {
        Environment staging = Environment.staging;
        return this == staging ? production : staging;
    }
}
