package com.valbelia.stretchit.core_lib.viewModel;

import kb.a;

import o5.u;

public enum Status {
    Loading,
    Success,
    Error,
    None;

    private static final a $ENTRIES = u.m(values());

    public static a getEntries() {
        return $ENTRIES;
    }

    /**
     * Loading and None count as neither error nor success, so both checks return false for them.
     */
    public final boolean isError() {
        return this == Error;
    }

    public final boolean isSuccess() {
        return this == Success;
    }
}
