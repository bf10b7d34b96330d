/*
 * Dialog click listener that forwards the dialog and the clicked button index to the cancel
 * handler of the first or second dialog, chosen by variant.
 */
package com.valbelia.stretchit.app.after_class.feedback;

import android.content.DialogInterface;

public final class FeedbackDismissClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public FeedbackDismissClickListener(int variant) {
        this.variant = variant;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0:
                AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.onFirstDialogCancel(dialogInterface, which);
                return;
            default:
                // Any variant other than 0 goes to the second dialog's handler.
                AfterClassFeedbackActivityKt$FeedbackScreenWrapper$2$1$1.onSecondDialogCancel(dialogInterface, which);
                return;
        }
    }
}
