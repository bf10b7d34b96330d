/*
 * Zero-argument callback bound to an InviteCompetitionDialog that, on invoke, runs one of three
 * static helpers of that dialog, picked by the int given at construction, and returns its result.
 */
package com.valbelia.stretchit.app.competition.invite;

public final class InviteCompetitionDialogAction implements rb.a {
    public final int $content;
    public final InviteCompetitionDialog $state;

    public InviteCompetitionDialogAction(InviteCompetitionDialog inviteCompetitionDialog, int i) {
        this.$content = i;
        this.$state = inviteCompetitionDialog;
    }

    @Override // rb.a
    public final Object invoke() {
        InviteCompetitionDialog inviteCompetitionDialog = this.$state;
        // 0 runs the dismiss-after-track helper, 1 the inviteItem delegate helper, and any other
        // value the viewModelParams delegate helper.
        switch (this.$content) {
            case 0:
                return InviteCompetitionDialog.dismissAfterTrack$lambda$0(inviteCompetitionDialog);
            case 1:
                return InviteCompetitionDialog.inviteItem_delegate$lambda$2(inviteCompetitionDialog);
            default:
                return InviteCompetitionDialog.viewModelParams_delegate$lambda$1(inviteCompetitionDialog);
        }
    }
}
