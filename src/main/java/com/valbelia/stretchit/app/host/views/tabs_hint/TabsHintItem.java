/*
 * Describes the five items of the tabs hint. Each item maps to a hint string, a drawable icon and
 * a title string resource. All three getters use switches over the constants, so a new constant
 * without a branch in each getter hits NoWhenBranchMatchedException at runtime.
 */
package com.valbelia.stretchit.app.host.views.tabs_hint;

import com.valbelia.stretchit.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TabsHintItem {
    Home,
    Classes,
    Programs,
    Activity,
    Competition;

    private static final EnumEntries<TabsHintItem> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TabsHintItem> getEntries() {
        return $ENTRIES;
    }

    /**
     * Resource suffixes do not follow declaration order. For example, Home uses tabs_hint_3 while
     * Activity uses tabs_hint_0, so look resources up by constant, never by ordinal.
     */
    public final int getHint() {
        switch (this) {
            case Home:
                return R.string.tabs_hint_3;
            case Classes:
                return R.string.tabs_hint_1;
            case Programs:
                return R.string.tabs_hint_4;
            case Activity:
                return R.string.tabs_hint_0;
            case Competition:
                return R.string.tabs_hint_2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Competition maps to ic_hint_challenge, the only icon not named after its constant.
     */
    public final int getIcon() {
        switch (this) {
            case Home:
                return R.drawable.ic_hint_home;
            case Classes:
                return R.drawable.ic_hint_classes;
            case Programs:
                return R.drawable.ic_hint_programs;
            case Activity:
                return R.drawable.ic_hint_activity;
            case Competition:
                return R.drawable.ic_hint_challenge;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Competition reuses the general competition string rather than a tabs_hint_title entry, and
     * no item uses tabs_hint_title_3.
     */
    public final int getTitle() {
        switch (this) {
            case Home:
                return R.string.tabs_hint_title_0;
            case Classes:
                return R.string.tabs_hint_title_4;
            case Programs:
                return R.string.tabs_hint_title_2;
            case Activity:
                return R.string.tabs_hint_title_1;
            case Competition:
                return R.string.competition;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
