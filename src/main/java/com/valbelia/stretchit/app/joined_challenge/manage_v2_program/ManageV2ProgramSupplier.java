/*
 * Supplier bound to a ManageV2ProgramDialog. Kind 0 returns the result of toggleDatePicker, and
 * any other kind returns challengeOf for the dialog.
 */
package com.valbelia.stretchit.app.joined_challenge.manage_v2_program;

public final class ManageV2ProgramSupplier implements rb.a {

    public final int kind;

    public final ManageV2ProgramDialog dialog;

    public ManageV2ProgramSupplier(ManageV2ProgramDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is told apart from the rest, so every other value behaves the same as 1.
        switch (this.kind) {
            case 0:
                return ManageV2ProgramDialog$onViewCreated$4.toggleDatePicker(this.dialog);
            default:
                return ManageV2ProgramDialog.challengeOf(this.dialog);
        }
    }
}
