/*
 * Acts as a dialog click listener whose fixed variant picks one of three static handlers and
 * passes the dialog and the clicked button index straight through.
 */
package com.valbelia.stretchit.app.home;

import android.content.DialogInterface;

public final class HomeFragmentClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public HomeFragmentClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 and 1 are matched explicitly; 2 or any other value reaches ignoreDialogCancel.
        switch (this.variant) {
            case 0:
                HomeFragment$onViewCreated$2$1$1.ignoreEmitDialog(dialogInterface, which);
                return;
            case 1:
                HomeFragment.ignoreDialogClick(dialogInterface, which);
                return;
            default:
                HomeFragment.ignoreDialogCancel(dialogInterface, which);
                return;
        }
    }
}
