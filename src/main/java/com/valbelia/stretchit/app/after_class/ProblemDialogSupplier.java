/*
 * Binds a ProblemDialog and forwards invoke to one of three static handlers on
 * ProblemDialog$onCreateView$1$1, passing the dialog. Kind 0 calls dismissOnPositive, kind 1 calls
 * dismissOnNegative, and any other value calls dismissOnClose. The kind is set once in the
 * constructor.
 */
package com.valbelia.stretchit.app.after_class;

import rb.a;

public final class ProblemDialogSupplier implements a {
    public final int kind;
    public final ProblemDialog dialog;

    public ProblemDialogSupplier(ProblemDialog problemDialog, int i) {
        this.kind = i;
        this.dialog = problemDialog;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProblemDialog$onCreateView$1$1.dismissOnPositive(this.dialog);
            case 1:
                return ProblemDialog$onCreateView$1$1.dismissOnNegative(this.dialog);
            default:
                return ProblemDialog$onCreateView$1$1.dismissOnClose(this.dialog);
        }
    }
}
