/*
 * Wraps a profile callback as a no-argument action: invoke passes the stored callback to one of
 * three EditProfileScreenKt senders chosen by kind.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import rb.c_2;

public final class ProfileFunctionSupplier implements rb.a {
    // Selects which profile action this supplier sends
    public final int kind;
    public final c_2 callback;

    public ProfileFunctionSupplier(c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 are explicit; 2 and any other value, such as -1, use
        // sendThirdProfileAction.
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt.sendFirstProfileAction(this.callback);
            case 1:
                return EditProfileScreenKt.sendSecondProfileAction(this.callback);
            default:
                return EditProfileScreenKt.sendThirdProfileAction(this.callback);
        }
    }
}
