/*
 * Routes a single value delivered through b() to one of five static handlers on
 * FilterResultActivity, chosen by kind. Kinds 0 to 3 treat the value as an Integer, and every
 * other kind, such as 4, 9 or -1, treats it as a FilterConfig for onFilterSelected.
 */
package com.valbelia.stretchit.app.filter.results;

import com.valbelia.stretchit.app.filter.FilterConfig;

import j.b;

public final class FilterResultCallback implements b {
    // Selects which activity result handler b() forwards to.
    public final int kind;
    public final FilterResultActivity activity;

    public FilterResultCallback(FilterResultActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void b(Object value) {
        // The cast must match the kind. A FilterConfig arriving with kind 2 throws
        // ClassCastException before any handler runs. A null value passes either cast and reaches
        // the handler as null.
        switch (this.kind) {
            case 0:
                FilterResultActivity.onSubsClassResult(this.activity, (Integer) value);
                break;
            case 1:
                FilterResultActivity.onSubsProgramResult(this.activity, (Integer) value);
                break;
            case 2:
                FilterResultActivity.onSignClassResult(this.activity, (Integer) value);
                break;
            case 3:
                FilterResultActivity.onSignProgramResult(this.activity, (Integer) value);
                break;
            default:
                FilterResultActivity.onFilterSelected(this.activity, (FilterConfig) value);
                break;
        }
    }
}
