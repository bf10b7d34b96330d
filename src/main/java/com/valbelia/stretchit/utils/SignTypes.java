/*
 * Lists four sign-in methods: email and three third-party account providers. getEntries returns
 * the cached entries list.
 */
package com.valbelia.stretchit.utils;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SignTypes {
    email,
    facebook,
    google,
    apple;

    private static final EnumEntries<SignTypes> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SignTypes> getEntries() {
        return $ENTRIES;
    }
}
