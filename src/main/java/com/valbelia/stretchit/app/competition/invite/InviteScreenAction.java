/*
 * Stateless zero-argument callback whose only field picks which of eight static no-argument
 * helpers to run, four on the invite dialog classes and four in the invite screen file. Invoking
 * it returns that helper's result unchanged.
 */
package com.valbelia.stretchit.app.competition.invite;

public final class InviteScreenAction implements rb.a {
    public final int $content;

    public InviteScreenAction(int i) {
        this.$content = i;
    }

    @Override // rb.a
    public final Object invoke() {
        // Values 0 to 3 reach dialog helpers and 4 to 6 screen helpers; 7 and any value outside 0
        // to 6 end in the default, the InviteScreen lambda 5 helper.
        switch (this.$content) {
            case 0:
                return InviteCompetitionDialog$onCreateView$1$1.onCreateView$lambda$6$lambda$3$lambda$2();
            case 1:
                return InviteCompetitionDialog.viewLifecycleOwnerLiveData_delegate$lambda$0();
            case 2:
                return InviteCompetitionDialog.viewLifecycleOwnerLiveData_delegate$lambda$1();
            case 3:
                return InviteCompetitionDialog.onCreateView$lambda$6$lambda$5$lambda$0();
            case 4:
                return InviteCompetitionScreenKt.InviteScreen$lambda$2();
            case 5:
                return InviteCompetitionScreenKt.InviteScreen$lambda$3();
            case 6:
                return InviteCompetitionScreenKt.InviteScreen$lambda$4();
            default:
                return InviteCompetitionScreenKt.InviteScreen$lambda$5();
        }
    }
}
