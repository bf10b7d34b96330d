/*
 * Compares two search results against the held query by forwarding to the view model's sorters.
 * Kind 0 casts both arguments to Lesson for access$lessonsSorter, and any other kind casts them to
 * Challenge for access$challengesSorter.
 */
package com.valbelia.stretchit.app.search;

import com.valbelia.stretchit.core_lib.dataset.Challenge;
import com.valbelia.stretchit.core_lib.dataset.Lesson;

import rb.e_2;

public final class SearchViewModelComparator implements e_2 {
    // Selects whether lessons or challenges are compared.
    public final int kind;
    public final SearchViewModel viewModel;
    public final String query;

    public SearchViewModelComparator(SearchViewModel viewModel, String query, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return SearchViewModel.access$lessonsSorter(this.viewModel, this.query, (Lesson) first, (Lesson) second);
            default:
                return SearchViewModel.access$challengesSorter(this.viewModel, this.query, (Challenge) first, (Challenge) second);
        }
    }
}
