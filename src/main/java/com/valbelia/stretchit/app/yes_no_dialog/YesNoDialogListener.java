/*
 * Callback contract for the three outcomes of a yes/no dialog: positive, negative and close, each
 * taking no arguments and returning nothing.
 */
package com.valbelia.stretchit.app.yes_no_dialog;

public interface YesNoDialogListener {
    void onClose();

    void onNegativeClick();

    void onPositiveClick();
}
