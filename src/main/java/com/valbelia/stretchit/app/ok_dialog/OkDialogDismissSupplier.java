/*
 * Binds one OkDialogDismiss to its dialog's click actions. On a no-argument invoke, kind 0 runs
 * the positive action, 1 the negative action, and any other kind the close action, returning that
 * helper's result.
 */
package com.valbelia.stretchit.app.ok_dialog;

import rb.a;

// Button callback of the ok dialog, selected by kind.
public final class OkDialogDismissSupplier implements a {
    public final int kind;
    public final OkDialogDismiss dismiss;

    public OkDialogDismissSupplier(OkDialogDismiss dismiss, int kind) {
        this.kind = kind;
        this.dismiss = dismiss;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return OkDialogDismiss$onCreateView$1$1.positiveClickAction(dismiss);
            case 1:
                return OkDialogDismiss$onCreateView$1$1.negativeClickAction(dismiss);
            default:
                return OkDialogDismiss$onCreateView$1$1.closeClickAction(dismiss);
        }
    }
}
