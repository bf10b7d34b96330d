/*
 * Receives a boxed Integer result and hands it, together with the stored HomeFragment, to one of
 * three static HomeFragment methods chosen by variant.
 */
package com.valbelia.stretchit.app.home;

public final class HomeFragmentIntConsumer implements j.b {
    public final int variant;
    /**
     * Passed as the first argument in every branch alongside the unboxed result.
     */
    public final HomeFragment fragment;

    public HomeFragmentIntConsumer(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.fragment = homeFragment;
    }

    @Override
    public final void b(Object result) {
        // A null result throws NullPointerException on unboxing in every branch; any variant other
        // than 0 or 1 goes to onCompetitionIdChanged.
        switch (this.variant) {
            case 0:
                HomeFragment.onLessonIdChanged(this.fragment, ((Integer) result).intValue());
                return;
            case 1:
                HomeFragment.onHelpMeResult(this.fragment, ((Integer) result).intValue());
                return;
            default:
                HomeFragment.onCompetitionIdChanged(this.fragment, ((Integer) result).intValue());
                return;
        }
    }
}
