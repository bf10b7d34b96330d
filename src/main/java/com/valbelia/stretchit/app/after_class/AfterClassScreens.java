/*
 * Lists the six after-class screens in declaration order. It exposes them as an EnumEntries built
 * once from values() and cached in a static field.
 */
package com.valbelia.stretchit.app.after_class;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AfterClassScreens {
    Result,
    EnterDuration,
    Recommendation,
    AddPhoto,
    Feedback,
    CompleteProgram;

    private static final EnumEntries<AfterClassScreens> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AfterClassScreens> getEntries() {
        return entries;
    }
}
