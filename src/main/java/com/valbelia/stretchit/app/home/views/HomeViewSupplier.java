/*
 * Binds a callback and a Y_2 state and, when invoked, passes both to one of three handlers:
 * variant 0 goes to HomeBannerKt, and variant 1 and the default go to SettingsScreenKt.
 */
package com.valbelia.stretchit.app.home.views;

import W.Y_2;

import com.valbelia.stretchit.app.settings.settings.SettingsScreenKt;

public final class HomeViewSupplier implements rb.a {
    public final int variant;
    public final rb.c_2 callback;
    public final Y_2 state;

    public HomeViewSupplier(rb.c_2 callback, Y_2 state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeBannerKt.onVideoBannerClick(this.callback, this.state);
            case 1:
                return SettingsScreenKt.sendDeleteAccountConfirm(this.callback, this.state);
            // Any variant other than 0 or 1 reaches sendCancelDeleteAccount.
            default:
                return SettingsScreenKt.sendCancelDeleteAccount(this.callback, this.state);
        }
    }
}
