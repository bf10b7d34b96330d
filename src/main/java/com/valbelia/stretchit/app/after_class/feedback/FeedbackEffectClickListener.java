/*
 * Dialog click listener that keeps a feedback effect and an action, then passes them with the
 * dialog and button index to the confirm handler of the first or second dialog. Variant 0 selects
 * the first dialog, and any other value selects the second. The same effect and action objects are
 * reused on every click.
 */
package com.valbelia.stretchit.app.after_class.feedback;

import android.content.DialogInterface;

public final class FeedbackEffectClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final FeedbackContract.Effect effect;
    public final rb.a action;

    public FeedbackEffectClickListener(FeedbackContract.Effect effect, rb.a action, int variant) {
        this.variant = variant;
        this.effect = effect;
        this.action = action;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.onFirstDialogConfirm(this.effect, this.action, dialogInterface, which);
                return;
            default:
                AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.onSecondDialogConfirm(this.effect, this.action, dialogInterface, which);
                return;
        }
    }
}
