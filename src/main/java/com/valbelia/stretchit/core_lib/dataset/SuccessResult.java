/*
 * Immutable pair of a success flag and a program id. The constructor takes the flag first, then
 * the id.
 */
package com.valbelia.stretchit.core_lib.dataset;

public final class SuccessResult {
    private final int programId;
    private final boolean success;

    public SuccessResult(boolean success, int programId) {
        this.success = success;
        this.programId = programId;
    }

    public final int getProgramId() {
        return this.programId;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
