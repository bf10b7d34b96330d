package com.valbelia.stretchit.app.after_class;

import o5.u;

public enum AfterClassScreens {
    Result,
    EnterDuration,
    Recommendation,
    AddPhoto,
    Feedback,
    CompleteProgram;

    /**
     * Built once from values(), so its order follows the declaration order above.
     */
    private static final kb.a entries = u.m(values());

    public static kb.a getEntries() {
        return entries;
    }
}
