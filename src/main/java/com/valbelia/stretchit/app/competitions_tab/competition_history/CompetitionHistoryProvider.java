/*
 * Stateless zero-argument callback that maps its one int to one of thirty static no-argument
 * helpers across the competition history, active competition, leaderboard, invite item and help-me
 * screens, and returns that helper's result. The int, set once in the constructor, is the whole
 * state, so a given instance always runs the same helper and nothing is shared between calls.
 */
package com.valbelia.stretchit.app.competitions_tab.competition_history;

import com.valbelia.stretchit.app.competitions_tab.views.ActiveCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.CompletedLeaderboardKt;
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.InviteItemKt;
import com.valbelia.stretchit.app.help_me.AlreadyConnectedProgramPickDialogKt;
import com.valbelia.stretchit.app.help_me.free_classes.FreeClassesScreenKt;
import com.valbelia.stretchit.app.help_me.subscripe.DoYouWantSubscribeScreenKt;
import com.valbelia.stretchit.app.help_me.views.HelpMe;
import com.valbelia.stretchit.app.help_me.views.HelpMeChooseClassScreenKt;

public final class CompetitionHistoryProvider implements rb.a {
    public final int $content;

    public CompetitionHistoryProvider(int i) {
        this.$content = i;
    }

    @Override // rb.a
    public final Object invoke() {
        // Case 0 is the only competition history screen helper; 1 to 11 run ActiveCompetition
        // helpers with suffixes 13, then 9 down to 0, and 12 runs the preview helper.
        switch (this.$content) {
            case 0:
                return CompetitionHistoryScreenKt.CompetitionHistoryScreen$lambda$0();
            case 1:
                return ActiveCompetitionKt.ActiveCompetition$lambda$13();
            case 2:
                return ActiveCompetitionKt.ActiveCompetition$lambda$9();
            case 3:
                return ActiveCompetitionKt.ActiveCompetition$lambda$8();
            case 4:
                return ActiveCompetitionKt.ActiveCompetition$lambda$7();
            case 5:
                return ActiveCompetitionKt.ActiveCompetition$lambda$6();
            case 6:
                return ActiveCompetitionKt.ActiveCompetition$lambda$5();
            case 7:
                return ActiveCompetitionKt.ActiveCompetition$lambda$4();
            case 8:
                return ActiveCompetitionKt.ActiveCompetition$lambda$3();
            case 9:
                return ActiveCompetitionKt.ActiveCompetition$lambda$2();
            case 10:
                return ActiveCompetitionKt.ActiveCompetition$lambda$1();
            case 11:
                return ActiveCompetitionKt.ActiveCompetition$lambda$0();
            case 12:
                return ActiveCompetitionKt.ActiveCompetitionPreview$lambda$0();
            // 13 to 15 cover the completed leaderboard, history competition and invite item
            // screens, one helper each.
            case 13:
                return CompletedLeaderboardKt.CompletedLeaderboard$lambda$3();
            case 14:
                return HistoryCompetitionKt.HistoryCompetition$lambda$6();
            case 15:
                return InviteItemKt.InviteItem$lambda$13();
            // 16 to 18 run the already-connected program pick dialog helpers with suffixes 2 down
            // to 0, and 19 calls showAlreadyConnectedProgramPickDialog itself with no arguments.
            case 16:
                return AlreadyConnectedProgramPickDialogKt.showAlreadyConnectedProgramPickDialog$lambda$2();
            case 17:
                return AlreadyConnectedProgramPickDialogKt.showAlreadyConnectedProgramPickDialog$lambda$1();
            case 18:
                return AlreadyConnectedProgramPickDialogKt.showAlreadyConnectedProgramPickDialog$lambda$0();
            case 19:
                return AlreadyConnectedProgramPickDialogKt.showAlreadyConnectedProgramPickDialog();
            // 20 is the free classes helper; 21 to 24 run DoYouWantSubscribeScreen helpers with
            // suffixes 19 down to 16.
            case 20:
                return FreeClassesScreenKt.FreeClassesScreen$lambda$1();
            case 21:
                return DoYouWantSubscribeScreenKt.DoYouWantSubscribeScreen$lambda$19();
            case 22:
                return DoYouWantSubscribeScreenKt.DoYouWantSubscribeScreen$lambda$18();
            case 23:
                return DoYouWantSubscribeScreenKt.DoYouWantSubscribeScreen$lambda$17();
            case 24:
                return DoYouWantSubscribeScreenKt.DoYouWantSubscribeScreen$lambda$16();
            // 25 to 27 run the three HelpMeScreen helpers on HelpMe, with suffixes 2 down to 0.
            case 25:
                return HelpMe.HelpMeScreen$lambda$2();
            case 26:
                return HelpMe.HelpMeScreen$lambda$1();
            case 27:
                return HelpMe.HelpMeScreen$lambda$0();
            // 28 runs the choose-class helper with suffix 2; any value above 28 or below 0 reaches
            // the default branch and runs the one with suffix 1.
            case 28:
                return HelpMeChooseClassScreenKt.HelpMeChooseClassScreen$lambda$2();
            default:
                return HelpMeChooseClassScreenKt.HelpMeChooseClassScreen$lambda$1();
        }
    }
}
