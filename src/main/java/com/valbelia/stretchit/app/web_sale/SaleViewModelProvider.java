/*
 * Zero-argument function that builds a screen state from the stored SaleViewModel. The index fixed
 * at construction picks the factory: 0 selects createInitSaleScreenState, and any other value
 * selects createScreenState.
 */
package com.valbelia.stretchit.app.web_sale;

import rb.Function0;

public final class SaleViewModelProvider implements Function0 {
    public final int index;
    public final SaleViewModel viewModel;

    public SaleViewModelProvider(SaleViewModel saleViewModel, int index) {
        this.index = index;
        this.viewModel = saleViewModel;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0, including negatives, falls through to createScreenState.
        switch (this.index) {
            case 0:
                return SaleViewModel.createInitSaleScreenState(this.viewModel);
            default:
                return SaleViewModel.createScreenState(this.viewModel);
        }
    }
}
