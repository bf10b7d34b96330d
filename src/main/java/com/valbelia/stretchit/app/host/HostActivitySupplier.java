/*
 * Zero-argument supplier bound to a HostActivity. Kinds 0 to 2 call the search, competition and
 * tabs hint handlers. Kinds 3 to 5 return the tabs-hint, competition and navigation state.
 */
package com.valbelia.stretchit.app.host;

public final class HostActivitySupplier implements rb.a {

    public final int kind;

    public final HostActivity activity;

    public HostActivitySupplier(HostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HostActivity$setupAfterCreate$13.hideSearchHints(this.activity);
            case 1:
                return HostActivity$setupAfterCreate$15.hideCompetitionHints(this.activity);
            case 2:
                return HostActivity$setupAfterCreate$9$1.closeTabsHint2(this.activity);
            case 3:
                return HostActivity.getTabsHintState(this.activity);
            case 4:
                return HostActivity.getCompetitionState(this.activity);
            case 5:
                return HostActivity.getNavigationState(this.activity);
            // Reached for kind 6 and for any value outside 0 to 5, so an unexpected kind returns
            // the toolbar state instead of failing.
            default:
                return HostActivity.getToolbarState(this.activity);
        }
    }
}
