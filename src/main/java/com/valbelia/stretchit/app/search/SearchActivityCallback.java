/*
 * Delivers an Integer result back to SearchActivity through b(). kind chooses between
 * access$onNoPlayer for 0, access$navigationClick for 1 and handleResult for any other kind.
 */
package com.valbelia.stretchit.app.search;

public final class SearchActivityCallback implements j.b {
    // Selects which result handler b() runs.
    public final int kind;
    public final SearchActivity activity;

    public SearchActivityCallback(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        switch (this.kind) {
            case 0:
                SearchActivity.access$onNoPlayer(this.activity, (Integer) result);
                return;
            case 1:
                SearchActivity.access$navigationClick(this.activity, (Integer) result);
                return;
            default:
                SearchActivity.handleResult(this.activity, (Integer) result);
                return;
        }
    }
}
