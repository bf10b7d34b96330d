/*
 * Zero-argument callback that holds two other callbacks and passes both, in a fixed order, to one
 * of four static helpers chosen by $content: two for the invite screen and two for the yes/no
 * dialog.
 */
package com.valbelia.stretchit.app.competition.invite;

import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialogKt;

public final class InviteScreenPairAction implements rb.a {
    public final int $content;
    public final rb.a $hierarchy;
    public final rb.a $onShowLeaderboard;

    public InviteScreenPairAction(rb.a function0, rb.a function02, int i) {
        this.$content = i;
        this.$onShowLeaderboard = function0;
        this.$hierarchy = function02;
    }

    @Override // rb.a
    public final Object invoke() {
        // Whatever the field names suggest, the callback given first to the constructor, kept in
        // $onShowLeaderboard, always goes first to the helper and $hierarchy second.
        rb.a function0 = this.$hierarchy;
        rb.a function02 = this.$onShowLeaderboard;
        // 0 and 1 select invite screen helpers; 2 and every other value select the two yes/no
        // dialog helpers.
        switch (this.$content) {
            case 0:
                return InviteCompetitionScreenKt.InviteScreen$lambda$1$lambda$0(function02, function0);
            case 1:
                return InviteCompetitionScreenKt.InviteScreen$lambda$6$lambda$2(function02, function0);
            case 2:
                return YesNoDialogKt.showYesNoDialog$lambda$4$lambda$0$lambda$1(function02, function0);
            default:
                return YesNoDialogKt.showYesNoDialog$lambda$4$lambda$0$lambda$2(function02, function0);
        }
    }
}
