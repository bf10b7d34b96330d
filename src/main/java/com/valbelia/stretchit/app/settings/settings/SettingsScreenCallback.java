/*
 * Wraps onEvent and a kind code behind a no-argument invoke that calls one of three
 * SettingsScreenKt senders and returns its result.
 */
package com.valbelia.stretchit.app.settings.settings;

import rb.a;
import rb.c_2;

public final class SettingsScreenCallback implements a {

    public final int kind;
    public final c_2 onEvent;


    public SettingsScreenCallback(c_2 onEvent, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        // 0 is back and 1 is logout; any other kind, such as 2 or -1, falls through to the
        // delete-account sender.
        switch (this.kind) {
            case 0:
                return SettingsScreenKt.sendBackClick(this.onEvent);
            case 1:
                return SettingsScreenKt.sendLogoutEvent(this.onEvent);
            default:
                return SettingsScreenKt.sendDeleteAccountClick(this.onEvent);
        }
    }
}
