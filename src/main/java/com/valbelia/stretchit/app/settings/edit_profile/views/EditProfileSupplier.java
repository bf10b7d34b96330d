/*
 * A no-argument action that holds a D_2 and a Y0_2, received as coroutineScope and sheetState. The
 * kind picks which sheet function runs with both: hiding the password sheet, or launching the
 * password state or the weight, height or date picker.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import Cb.D_2;

import U.Y0_2;

public final class EditProfileSupplier implements rb.a {
    // Selects which sheet action this supplier runs
    public final int kind;
    public final D_2 target;
    public final Y0_2 state;

    public EditProfileSupplier(D_2 coroutineScope, Y0_2 sheetState, int kind) {
        this.kind = kind;
        this.target = coroutineScope;
        this.state = sheetState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is the only case that calls into the change-password dialog class. Kind 4 and any
        // unlisted value run launchDatePicker.
        switch (this.kind) {
            case 0:
                return ChangePasswordDialogKt$ChangePasswordDialog$1.hideSheetInScope(this.target, this.state);
            case 1:
                return EditProfileScreenKt.launchPasswordState(this.target, this.state);
            case 2:
                return EditProfileScreenKt.launchWeightPicker(this.target, this.state);
            case 3:
                return EditProfileScreenKt.launchHeightPicker(this.target, this.state);
            default:
                return EditProfileScreenKt.launchDatePicker(this.target, this.state);
        }
    }
}
