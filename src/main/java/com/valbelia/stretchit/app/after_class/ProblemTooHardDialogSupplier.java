/*
 * Binds a ProblemTooHardDialog and forwards invoke to one of three static handlers on
 * ProblemTooHardDialog$onCreateView$1$1, passing that dialog. Kind 0 calls invokePositiveClick,
 * kind 1 calls invokeNegativeClick, and any other value calls invokeClose. The kind never changes
 * after construction.
 */
package com.valbelia.stretchit.app.after_class;

import rb.a;

public final class ProblemTooHardDialogSupplier implements a {
    public final int kind;
    public final ProblemTooHardDialog dialog;

    public ProblemTooHardDialogSupplier(ProblemTooHardDialog problemTooHardDialog, int i) {
        this.kind = i;
        this.dialog = problemTooHardDialog;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProblemTooHardDialog$onCreateView$1$1.invokePositiveClick(this.dialog);
            case 1:
                return ProblemTooHardDialog$onCreateView$1$1.invokeNegativeClick(this.dialog);
            default:
                return ProblemTooHardDialog$onCreateView$1$1.invokeClose(this.dialog);
        }
    }
}
