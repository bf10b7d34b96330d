/*
 * Zero-argument function whose construction-time index picks one of four actions on the stored
 * target. Indexes 0, 1 and 2 treat the target as a YesNoDialog and call the positive, negative or
 * close handler in YesNoDialog$onCreateView$1$1. Any other index treats the target as a Function0
 * and passes it to YesNoDialogKt.invokeAction.
 */
package com.valbelia.stretchit.app.yes_no_dialog;

import rb.Function0;

public final class YesNoDialogAction implements Function0 {
    public final int index;
    /**
     * The field is typed as Object because its real type depends on index; a mismatched pair fails
     * with ClassCastException only when invoke runs.
     */
    public final Object target;

    public YesNoDialogAction(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return YesNoDialog$onCreateView$1$1.positiveAndDismiss((YesNoDialog) this.target);
            case 1:
                return YesNoDialog$onCreateView$1$1.negativeAndDismiss((YesNoDialog) this.target);
            case 2:
                return YesNoDialog$onCreateView$1$1.closeAndDismiss((YesNoDialog) this.target);
            default:
                return YesNoDialogKt.invokeAction((Function0) this.target);
        }
    }
}
