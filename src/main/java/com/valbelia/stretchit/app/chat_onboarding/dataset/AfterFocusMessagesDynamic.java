/*
 * Holds four int values given at construction and returns them through getters. Nothing is
 * computed or checked, so any int, including zero or a negative value, is kept as given.
 */
package com.valbelia.stretchit.app.chat_onboarding.dataset;

public final class AfterFocusMessagesDynamic {
    public static final int $stable = 0;
    private final int cover;
    private final int message;
    private final int programId;
    private final int programName;

    /**
     * Arguments come in the order message, cover, programId, programName, which is not the field
     * order. All four are int, so swapped call arguments still compile.
     */
    public AfterFocusMessagesDynamic(int message, int cover, int programId, int programName) {
        this.message = message;
        this.cover = cover;
        this.programId = programId;
        this.programName = programName;
    }

    public final int getCover() {
        return this.cover;
    }

    public final int getMessage() {
        return this.message;
    }

    public final int getProgramId() {
        return this.programId;
    }

    public final int getProgramName() {
        return this.programName;
    }
}
