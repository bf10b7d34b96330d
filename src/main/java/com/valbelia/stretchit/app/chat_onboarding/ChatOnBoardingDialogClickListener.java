/*
 * Forwards each click on a dialog's buttons to
 * ChatOnBoardingFragment$onViewCreated$2$1$1.onDialogButtonClick, passing the dialog and the
 * button value unchanged.
 */
package com.valbelia.stretchit.app.chat_onboarding;

import android.content.DialogInterface;

public final class ChatOnBoardingDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChatOnBoardingFragment$onViewCreated$2$1$1.onDialogButtonClick(dialogInterface, which);
    }
}
