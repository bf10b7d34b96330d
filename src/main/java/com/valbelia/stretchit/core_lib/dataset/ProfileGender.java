package com.valbelia.stretchit.core_lib.dataset;

import kb.a;

import o5.u;

/**
 * Unspecified is a real constant, distinct from a null gender.
 */
public enum ProfileGender {
    Male,
    Female,
    Other,
    Unspecified;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }
}
