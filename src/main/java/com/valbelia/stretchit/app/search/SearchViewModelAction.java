/*
 * Produces the value for one of two SearchViewModel filter delegates. Kind 0 yields the challenges
 * sport filter and any other kind yields the challenges category filter, both computed from the
 * held view model.
 */
package com.valbelia.stretchit.app.search;

import rb.a;

public final class SearchViewModelAction implements a {
    // Selects which filter delegate invoke() builds.
    public final int kind;
    public final SearchViewModel viewModel;

    public SearchViewModelAction(SearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SearchViewModel.challengesSportFilter_delegate$lambda$2(this.viewModel);
            default:
                return SearchViewModel.challengesCategoryFilter_delegate$lambda$2(this.viewModel);
        }
    }
}
