/*
 * State of a view model operation; isError and isSuccess each test one value, so Loading and None
 * answer false to both.
 */
package com.valbelia.stretchit.core_lib.viewModel;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum Status {
    Loading,
    Success,
    Error,
    None;

    private static final EnumEntries<Status> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Status> getEntries() {
        return $ENTRIES;
    }

    public final boolean isError() {
        return this == Error;
    }

    public final boolean isSuccess() {
        return this == Success;
    }
}
