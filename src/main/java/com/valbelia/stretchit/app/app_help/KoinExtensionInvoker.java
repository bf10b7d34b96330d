/*
 * Calls one of five AppKoinExtKt definition functions, each given the stored application plus the
 * two invoke arguments cast to wc.b and tc.a.
 */
package com.valbelia.stretchit.app.app_help;

import com.valbelia.stretchit.app.StretchitApplication;

import rb.e_2;

// Runs one of the application-bound dependency definitions, selected by id.
public final class KoinExtensionInvoker implements e_2 {
    public final StretchitApplication application;
    public final int id;

    public KoinExtensionInvoker(StretchitApplication application, int id) {
        this.id = id;
        this.application = application;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.id;
        // Both casts run before the switch, so every id requires these argument classes even if
        // its target does not use them.
        wc.b scope = (wc.b) first;
        tc.a parameters = (tc.a) second;
        switch (kind) {
            case 0:
                return AppKoinExtKt.provideMimeTypeServicing$lambda$3(this.application, scope, parameters);
            case 1:
                return AppKoinExtKt.provideMediaCache$lambda$4(this.application, scope, parameters);
            case 2:
                return AppKoinExtKt.bindBillingRepository$lambda$6(this.application, scope, parameters);
            case 3:
                return AppKoinExtKt.provideRetrofitRepository$lambda$7(this.application, scope, parameters);
            // Ids 0 to 3 each pick a specific function. Any other id, including negative values,
            // calls provideInvitesAndAcceptedRepository$lambda$9.
            default:
                return AppKoinExtKt.provideInvitesAndAcceptedRepository$lambda$9(this.application, scope, parameters);
        }
    }
}
