/*
 * Sends a dialog button click to one of two static handlers on PickFocusOnWithButtonFragment,
 * chosen by kind: 0 goes to onCancelProgramYes and any other value to onCancelProgramNo. Both
 * handlers get the stored fragment together with the dialog and the clicked-button index,
 * unchanged.
 */
package com.valbelia.stretchit.app.help_me.pick_focus_on_with_button;

import android.content.DialogInterface;

public final class PickFocusOnWithButtonClickListener implements DialogInterface.OnClickListener {
    public final PickFocusOnWithButtonFragment fragment;
    public final int kind;

    public PickFocusOnWithButtonClickListener(PickFocusOnWithButtonFragment pickFocusOnWithButtonFragment, int i10) {
        this.kind = i10;
        this.fragment = pickFocusOnWithButtonFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        switch (this.kind) {
            case 0:
                PickFocusOnWithButtonFragment.onCancelProgramYes$lambda$11(this.fragment, dialogInterface, i10);
                return;
            default:
                PickFocusOnWithButtonFragment.onCancelProgramNo$lambda$12(this.fragment, dialogInterface, i10);
                return;
        }
    }
}
