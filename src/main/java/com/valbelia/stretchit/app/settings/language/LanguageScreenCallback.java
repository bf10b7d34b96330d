/*
 * Turns a stored onEvent into a no-argument invoke, so one class can serve two language-screen
 * actions, chosen by kind.
 */
package com.valbelia.stretchit.app.settings.language;

import rb.a;
import rb.c_2;

public final class LanguageScreenCallback implements a {

    public final int kind;
    public final c_2 onEvent;


    public LanguageScreenCallback(c_2 onEvent, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends the back click; any other value, such as 1, 2 or -1, sends the apply click.
        switch (this.kind) {
            case 0:
                return LanguageScreenKt$LanguageScreen$2.sendBackClick(this.onEvent);
            default:
                return LanguageScreenKt$LanguageScreen$2.sendApplyClick(this.onEvent);
        }
    }
}
