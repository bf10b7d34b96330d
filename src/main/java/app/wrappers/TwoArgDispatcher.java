/*
 * Stores the two values and the changed flags a composable was called with. On invoke it calls the
 * recompose function chosen by kind, adding the Composer and int that the caller of invoke
 * supplies. Each case casts first and second to the types its function takes, so an instance only
 * works for the kind it was built with. A mismatch fails with ClassCastException on the first
 * invoke, not at construction, because the constructor stores plain Objects. The returned value is
 * whatever the chosen function returns.
 */
package app.wrappers;

import androidx.compose.runtime.Composer;

import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics;
import com.valbelia.stretchit.app.activities.views.AchievementItemViewKt;
import com.valbelia.stretchit.app.activities.views.ActivityStatisticsViewKt;
import com.valbelia.stretchit.app.activities.views.TrainingItemViewKt;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationContract;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract;
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message;
import com.valbelia.stretchit.app.chat_onboarding.views.AnswerVariantsKt;
import com.valbelia.stretchit.app.chat_onboarding.views.ChatOnBoardingScreenKt;
import com.valbelia.stretchit.app.chat_onboarding.views.DrumPickerViewKt;
import com.valbelia.stretchit.app.chat_onboarding.views.DurationsViewKt;
import com.valbelia.stretchit.app.chat_onboarding.views.MultipleSelectableKt;
import com.valbelia.stretchit.app.chat_onboarding.views.TrainersViewKt;
import com.valbelia.stretchit.app.competition.create.CreateCompetitionContract;
import com.valbelia.stretchit.app.competition.create.PickDatesForCompetitionScreenKt;
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedContract;
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedScreenKt;
import com.valbelia.stretchit.app.competition.invite_accepted.InviteAcceptedScreenKt;
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabContract;
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabScreenKt;
import com.valbelia.stretchit.app.competitions_tab.views.ActiveCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetitionInfo;
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.InviteInfo;
import com.valbelia.stretchit.app.competitions_tab.views.InviteItemKt;
import com.valbelia.stretchit.app.competitions_tab.views.Member;
import com.valbelia.stretchit.app.discount_offer.DiscountOfferScreenKt;
import com.valbelia.stretchit.app.discount_offer.DiscountState;
import com.valbelia.stretchit.app.filter.global.GlobalFilterContract;
import com.valbelia.stretchit.app.filter.global.GlobalFilterScreenKt;
import com.valbelia.stretchit.app.filter.results.FilterResultContract;
import com.valbelia.stretchit.app.filter.results.FilterResultScreenKt;
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;
import com.valbelia.stretchit.app.home.views.HomeJoinedProgramsKt;
import com.valbelia.stretchit.app.host.views.HostToolbarKt;
import com.valbelia.stretchit.app.host.views.HostToolbarState;
import com.valbelia.stretchit.app.host.views.TabsHintKt;
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem;
import com.valbelia.stretchit.app.joined_challenge.views.CircularsKt;
import com.valbelia.stretchit.app.lesson.CacheLessonState;
import com.valbelia.stretchit.app.lesson.LessonContract;
import com.valbelia.stretchit.app.lesson.LessonScreenKt;
import com.valbelia.stretchit.app.maintenance.MaintenanceActivityKt;
import com.valbelia.stretchit.app.manage_challenge.EditProgramContract;
import com.valbelia.stretchit.app.manage_challenge.views.EditProgramScreenKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoPlayConfigState;
import com.valbelia.stretchit.core_lib.dataset.Achievement;
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper;
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs the composable selected by kind with its captured arguments and the composer.
public final class TwoArgDispatcher implements Function2 {
    /**
     * Picks the target function. It is fixed at construction together with first, second and
     * changed, so repeated invokes repeat the same call with the same captured values.
     */
    public final int kind;
    /**
     * Usually the state or item being shown; for kind 13 it is a List and for kind 28 a String.
     */
    public final Object first;
    /**
     * Usually a Function0 or Function1 callback, depending on the case. Kind 28 is the exception
     * and expects a second String.
     */
    public final Object second;
    /**
     * Passed unchanged as the third argument of every target, before the Composer. It is not
     * combined with the int that invoke receives.
     */
    public final int changed;

    /**
     * The parameter order differs from the field order: kind comes last here although it is
     * declared first.
     */
    public TwoArgDispatcher(Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.kind;
        // The first argument of invoke must be a Composer and the second a boxed Integer. These
        // casts run before the switch, so a wrong pair fails the same way for every kind, and a
        // null second argument throws NullPointerException when it is unboxed.
        Composer composer = (Composer)arg0;
        int n = (Integer)arg1;
        switch (i) {
            case 0:
                // Example: an instance built with (state, callback, 1, 0) and invoked with
                // (composer, 7) calls recomposeVideoConfigMenu(state, callback, 1, composer, 7).
                return VideoConfigMenuViewKt.recomposeVideoConfigMenu((VideoPlayConfigState)this.first, (Function1)this.second, this.changed, composer, n);
            case 1:
                // Cases that cast second to Function0 take a no-argument callback, and those that
                // cast to Function1 take a one-argument callback. Swapping them throws
                // ClassCastException here.
                return AchievementItemViewKt.recomposeAchievementItem((Achievement)this.first, (Function0)this.second, this.changed, composer, n);
            case 2:
                return ActivityStatisticsViewKt.recomposeActivityStatistics((ActivityStatistics)this.first, (Function1)this.second, this.changed, composer, n);
            case 3:
                return TrainingItemViewKt.recomposeTrainingItem((ScheduledEvent)this.first, (Function0)this.second, this.changed, composer, n);
            case 4:
                return AfterClassPickDurationScreenKt.recomposePickDurationScreen((AfterClassPickDurationContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 5:
                return AnswerVariantsKt.recomposeAnswerVariants((Message.AnswerVariants)this.first, (Function1)this.second, this.changed, composer, n);
            case 6:
                return ChatOnBoardingScreenKt.recomposeChatOnBoardingScreen((ChatOnBoardingContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 7:
                return DrumPickerViewKt.recomposeDrumPicker((Message.DrumPicker)this.first, (Function1)this.second, this.changed, composer, n);
            case 8:
                return DurationsViewKt.recomposeDurations((Message.Durations)this.first, (Function1)this.second, this.changed, composer, n);
            case 9:
                return MultipleSelectableKt.recomposeMultipleSelectable((Message.SelectableVariants)this.first, (Function1)this.second, this.changed, composer, n);
            case 10:
                return TrainersViewKt.recomposeTrainers((Message.Trainers)this.first, (Function1)this.second, this.changed, composer, n);
            case 11:
                return PickDatesForCompetitionScreenKt.recomposePickDatesScreen((CreateCompetitionContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 12:
                return CompetitionFinishedScreenKt.recomposeCompetitionFinishedScreen((CompetitionFinishedContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 13:
                // This case needs a List as first; the cast does not check the element types.
                return InviteAcceptedScreenKt.recomposeInviteAcceptedScreen((List)this.first, (Function0)this.second, this.changed, composer, n);
            case 14:
                return CompetitionsTabScreenKt.recomposeCompetitionsTabScreen((CompetitionsTabContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 15:
                return ActiveCompetitionKt.recomposeMember((Member)this.first, (Function0)this.second, this.changed, composer, n);
            case 16:
                return HistoryCompetitionKt.recomposeHistoryCompetition((HistoryCompetitionInfo)this.first, (Function0)this.second, this.changed, composer, n);
            case 17:
                return InviteItemKt.recomposeInviteItem((InviteInfo)this.first, (Function0)this.second, this.changed, composer, n);
            case 18:
                return DiscountOfferScreenKt.recomposeDiscountOfferScreen((DiscountState)this.first, (Function1)this.second, this.changed, composer, n);
            case 19:
                return GlobalFilterScreenKt.recomposeGlobalFilterScreen((GlobalFilterContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 20:
                return FilterResultScreenKt.recomposeFilterResultScreen((FilterResultContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 21:
                return HomeJoinedProgramsKt.recomposeJoinedProgram((JoinedChallengeWrapper)this.first, (Function1)this.second, this.changed, composer, n);
            case 22:
                // Kinds 22 and 23 both target HostToolbarKt, but they cast first to
                // HostToolbarState.Signed and to HostToolbarState, so the Signed case accepts only
                // the narrower type.
                return HostToolbarKt.recomposeSignedToolbar((HostToolbarState.Signed)this.first, (Function1)this.second, this.changed, composer, n);
            case 23:
                return HostToolbarKt.recomposeHostToolbar((HostToolbarState)this.first, (Function1)this.second, this.changed, composer, n);
            case 24:
                return TabsHintKt.recomposeTabsHintItem((TabsHintItem)this.first, (Function0)this.second, this.changed, composer, n);
            case 25:
                return CircularsKt.recomposeCircularEvent((HomeEventWrapper)this.first, (Function1)this.second, this.changed, composer, n);
            case 26:
                // Kinds 26 and 27 share LessonScreenKt: one takes a CacheLessonState with a
                // Function0, the other a LessonContract.State with a Function1.
                return LessonScreenKt.recomposeCacheLesson((CacheLessonState)this.first, (Function0)this.second, this.changed, composer, n);
            case 27:
                return LessonScreenKt.recomposeLessonScreen((LessonContract.State)this.first, (Function1)this.second, this.changed, composer, n);
            case 28:
                // The only case with no callback: both captured values are cast to String.
                return MaintenanceActivityKt.recomposeMaintenanceScreen((String)this.first, (String)this.second, this.changed, composer, n);
            // Every kind other than 0 to 28, negative ones included, reaches
            // recomposeEditProgramScreen. A bad kind then shows up as a ClassCastException from
            // these casts unless the values happen to fit.
            default:
                return EditProgramScreenKt.recomposeEditProgramScreen((EditProgramContract.State)this.first, (Function1)this.second, this.changed, composer, n);
        }
    }
}
