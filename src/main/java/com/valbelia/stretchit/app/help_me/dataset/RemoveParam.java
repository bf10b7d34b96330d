/*
 * Lists five RemoveParam constants; getEntries returns them as an EnumEntries built once from
 * values() in declaration order.
 */
package com.valbelia.stretchit.app.help_me.dataset;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RemoveParam {
    Program,
    Flexibility,
    Familiar,
    Regimen,
    Close;

    private static final EnumEntries<RemoveParam> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RemoveParam> getEntries() {
        return $ENTRIES;
    }
}
