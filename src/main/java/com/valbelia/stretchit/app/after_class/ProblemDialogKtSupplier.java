/*
 * Holds only a kind and maps invoke to one of five ProblemDialogKt handlers. Kinds 0 and 1 are the
 * screen's positive and negative clicks, 2 and 3 are the preview's, and any other value calls
 * previewOnClose. No other state is captured, so instances differ only by kind.
 */
package com.valbelia.stretchit.app.after_class;

import rb.a;

public final class ProblemDialogKtSupplier implements a {
    public final int kind;

    public ProblemDialogKtSupplier(int i) {
        this.kind = i;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ProblemDialogKt.screenOnPositiveClick();
            case 1:
                return ProblemDialogKt.screenOnNegativeClick();
            case 2:
                return ProblemDialogKt.previewOnPositiveClick();
            case 3:
                return ProblemDialogKt.previewOnNegativeClick();
            default:
                return ProblemDialogKt.previewOnClose();
        }
    }
}
