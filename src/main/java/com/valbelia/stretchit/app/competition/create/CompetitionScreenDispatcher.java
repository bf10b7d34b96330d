/*
 * Maps an integer classId to one of thirty composable functions in the competition, competitions
 * tab, discount offer, filter, help-me and home packages. Each is called with only the stored
 * $$changed value, the Composer and the int passed to invoke, so no target here takes data of its
 * own. Most targets are named as previews, which lets one class serve many argument-free entries.
 * Changing a case number changes what every instance built with that number renders.
 */
package com.valbelia.stretchit.app.competition.create;

import W.Composer;

import com.valbelia.stretchit.app.competition.created_competition_popup.CreatedCompetitionScreenKt;
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedScreenKt;
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionScreenKt;
import com.valbelia.stretchit.app.competition.invite_accepted.InviteAcceptedScreenKt;
import com.valbelia.stretchit.app.competition.views.CompetitionInvitesStubKt;
import com.valbelia.stretchit.app.competitions_tab.views.ActiveCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.CompletedLeaderboardKt;
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.InviteItemKt;
import com.valbelia.stretchit.app.discount_offer.DiscountOfferScreenKt;
import com.valbelia.stretchit.app.filter.FilterActivityKt;
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramActivityKt;
import com.valbelia.stretchit.app.filter.views.FilterToolbarKt;
import com.valbelia.stretchit.app.help_me.create_animation.GenerateProgramAnimationScreenKt;
import com.valbelia.stretchit.app.help_me.pick_class_duration.PickClassDurationScreenKt;
import com.valbelia.stretchit.app.help_me.pick_days_count.PickDaysCountScreenKt;
import com.valbelia.stretchit.app.help_me.pick_days_per_week.PickDaysPerWeekScreenKt;
import com.valbelia.stretchit.app.help_me.pick_trainers.PickTrainersScreenKt;
import com.valbelia.stretchit.app.help_me.views.HelpMeChooseClassScreenKt;
import com.valbelia.stretchit.app.help_me.views.HelpMePreviewsKt;
import com.valbelia.stretchit.app.help_me.views.HelpMeToolbarKt;
import com.valbelia.stretchit.app.help_me.views.PickScreenTamplateKt;
import com.valbelia.stretchit.app.home.views.MaintenanceKt;
import com.valbelia.stretchit.app.home.views.ScheduledEventsAdapterKt;

import rb.Function2;

public final class CompetitionScreenDispatcher implements Function2 {
    public final int $$changed;
    // Selects which composable invoke() calls.
    public final int classId;

    /**
     * The parameters run in the reverse of the field order: i is the $$changed value and i2 the
     * classId. For example, new CompetitionScreenDispatcher(0, 5) renders case 5 with 0, and
     * swapping the arguments would select case 0 instead.
     */
    public CompetitionScreenDispatcher(int i, int i2) {
        this.classId = i2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object _legacySupport, Object object1) {
        Composer composer = (Composer) _legacySupport;
        int objectint = (Integer) object1;
        switch (this.classId) {
            // Cases 0 to 12 call functions from the competition and competitions-tab packages.
            // Cases 4, 5 and 6 all come from the invite-accepted screen, with one, four and two
            // members in that order, not ascending.
            case 0:
                return PickDatesForCompetitionScreenKt.previewPickDatesForCompetitionScreen(this.$$changed, composer, objectint);
            case 1:
                return CreatedCompetitionScreenKt.invokePreviewCreatedCompetitionScreen(this.$$changed, composer, objectint);
            case 2:
                return CompetitionFinishedScreenKt.callPreviewCompetitionFinishedScreen(this.$$changed, composer, objectint);
            case 3:
                return InviteCompetitionScreenKt.previewInviteScreenUpdate(this.$$changed, composer, objectint);
            case 4:
                return InviteAcceptedScreenKt.previewOneMemberContent(this.$$changed, composer, objectint);
            case 5:
                return InviteAcceptedScreenKt.previewFourMembersContent(this.$$changed, composer, objectint);
            case 6:
                return InviteAcceptedScreenKt.previewTwoMembersContent(this.$$changed, composer, objectint);
            case 7:
                return CompetitionInvitesStubKt.previewStubArgsLambda(this.$$changed, composer, objectint);
            case 8:
                return ActiveCompetitionKt.previewCompetition1Content(this.$$changed, composer, objectint);
            case 9:
            return ActiveCompetitionKt.previewCompetition2Content(this.$$changed, composer, objectint);
            case 10:
                return CompletedLeaderboardKt.invokePreviewCompletedLeaderboard(this.$$changed, composer, objectint);
            case 11:
                return HistoryCompetitionKt.previewWrapper(this.$$changed, composer, objectint);
            case 12:
                return InviteItemKt.previewInviteItemLambda(this.$$changed, composer, objectint);
            // Case 13 is the discount offer screen, and 14 to 16 are the filter screen, the filter
            // program screen and the filter toolbar.
            case 13:
                return DiscountOfferScreenKt.invokeDiscountOfferScreen(this.$$changed, composer, objectint);
            case 14:
                return FilterActivityKt.previewFilterScreenRecomposeHandler(this.$$changed, composer, objectint);
             case 15:
                return  FilterProgramActivityKt.invokePreviewFilterScreen(this.$$changed, composer, objectint);
            case 16:
                return  FilterToolbarKt.invokePreviewFilterToolbar(this.$$changed, composer, objectint);
            // Cases 17 to 27 call help-me screens. Cases 18 and 19 both come from the
            // class-duration file, and 26 and 27 both come from the pick-screen template file.
            case 17:
                return GenerateProgramAnimationScreenKt.restartPreviewGenerateProgramAnimationScreen(this.$$changed, composer, objectint);
            case 18:
                return PickClassDurationScreenKt.callPreviewToggles(this.$$changed, composer, objectint);
            case 19:
            return PickClassDurationScreenKt.callPreviewPickClassDuration(this.$$changed, composer, objectint);
            case 20:
                return PickDaysCountScreenKt.previewScreenContent(this.$$changed, composer, objectint);
            case 21:
                return PickDaysPerWeekScreenKt.invokePreviewPickDaysPerWeekScreen(this.$$changed, composer, objectint);
            case 22:
                return PickTrainersScreenKt.previewPickTrainersScreen(this.$$changed, composer, objectint);
            case 23:
            return HelpMeChooseClassScreenKt.previewOnBoardingScreenWrapper(this.$$changed, composer, objectint);
            case 24:
                return HelpMePreviewsKt.goalsStepPreview(this.$$changed, composer, objectint);
            case 25:
                return HelpMeToolbarKt.previewHelpMeToolbar(this.$$changed, composer, objectint);
            case 26:
                return PickScreenTamplateKt.invokePreviewPickScreenTemplate(this.$$changed, composer, objectint);
            case 27:
                return PickScreenTamplateKt.invokePreviewOldFragment(this.$$changed, composer, objectint);
            case 28:
                return MaintenanceKt.invokePreviewMaintenance(this.$$changed, composer, objectint);
            // Any value not listed above, such as 29, 40 or -1, reaches the scheduled-events
            // renderer. An out-of-range classId therefore never throws here; it silently shows
            // that row.
            default:
                return ScheduledEventsAdapterKt.renderCompletedRestScheduledEvent(this.$$changed, composer, objectint);
        }
    }
}
