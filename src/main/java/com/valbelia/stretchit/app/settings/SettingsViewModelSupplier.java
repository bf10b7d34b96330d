/*
 * Lazily supplies one of eight SettingsViewModel values through a no-argument invoke. The kind
 * chosen at construction picks which static accessor runs on the held view model, so one class
 * stands in for eight separate callbacks.
 */
package com.valbelia.stretchit.app.settings;

public final class SettingsViewModelSupplier implements rb.a {
    // Selects which SettingsViewModel value this supplier returns
    public final int kind;
    public final SettingsViewModel viewModel;

    public SettingsViewModelSupplier(SettingsViewModel settingsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 are explicit; 7 and any out-of-range value, such as 9 or -1, return
        // eighthLazyValue.
        switch (this.kind) {
            case 0:
                return SettingsViewModel.firstLazyValue(this.viewModel);
            case 1:
                return SettingsViewModel.secondLazyValue(this.viewModel);
            case 2:
                return SettingsViewModel.thirdLazyValue(this.viewModel);
            case 3:
                return SettingsViewModel.fourthLazyValue(this.viewModel);
            case 4:
                return SettingsViewModel.fifthLazyValue(this.viewModel);
            case 5:
                return SettingsViewModel.sixthLazyValue(this.viewModel);
            case 6:
                return SettingsViewModel.seventhLazyValue(this.viewModel);
            default:
                return SettingsViewModel.eighthLazyValue(this.viewModel);
        }
    }
}
