/*
 * Turns a captured one-argument callback into a no-argument action: kind picks one of thirty
 * top-level click handlers, and invoke passes only the callback to it and returns its result.
 * invoke receives no value, so any value the callback gets must come from the handler.
 */
package app.wrappers;

import com.valbelia.stretchit.app.activities.ActivityScreenKt;
import com.valbelia.stretchit.app.activities.views.ActivityPhotosViewKt;
import com.valbelia.stretchit.app.activities.views.ActivityStatisticsViewKt;
import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackActivityKt;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenKt;
import com.valbelia.stretchit.app.competition.create.PickDatesForCompetitionScreenKt;
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedScreenKt;
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsScreenKt;
import com.valbelia.stretchit.app.filter.FilterActivityKt;
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramActivityKt;
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilterDifficultyKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs the lambda body selected by kind with the captured one-argument callback.
public final class ZeroArgFunctionDispatcher implements Function0 {
    /**
     * Fixed at construction, so one instance always runs the same handler.
     */
    public final int kind;
    /**
     * The only argument in every case. It is a Function1 even though this class itself is a
     * Function0.
     */
    public final Function1 target;

    public ZeroArgFunctionDispatcher(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Cases are grouped by the file that owns the handler: 0 to 5 go to VideoConfigMenuViewKt,
        // 6 to 9 to ActivityScreenKt, 17 to 20 to PickDatesForCompetitionScreenKt, and 27 through
        // the default to ProgramFilterDifficultyKt.
        switch (this.kind) {
            case 0:
                // Example: new ZeroArgFunctionDispatcher(cb, 0).invoke() returns onSpeedClick(cb),
                // while the same cb built with kind 1 reaches onQualityClick.
                return VideoConfigMenuViewKt.onSpeedClick(this.target);
            case 1:
                return VideoConfigMenuViewKt.onQualityClick(this.target);
            case 2:
                return VideoConfigMenuViewKt.onSubtitlesClick(this.target);
            case 3:
                return VideoConfigMenuViewKt.onMusicClick(this.target);
            case 4:
                return VideoConfigMenuViewKt.onVoiceClick(this.target);
            case 5:
                return VideoConfigMenuViewKt.onResetClick(this.target);
            case 6:
                return ActivityScreenKt.onAddAchievementClick(this.target);
            case 7:
                return ActivityScreenKt.onSettingsClick(this.target);
            case 8:
                return ActivityScreenKt.onShareClick(this.target);
            case 9:
                return ActivityScreenKt.onHistoryClick(this.target);
            case 10:
                return ActivityPhotosViewKt.onAddPhotoClick(this.target);
            case 11:
                return ActivityStatisticsViewKt.onStatisticsClick(this.target);
            case 12:
                return AfterClassFeedbackActivityKt.onSkipClick(this.target);
            case 13:
                return AfterClassFeedbackActivityKt.onSendClick(this.target);
            case 14:
                return AfterClassPickDurationScreenKt.onBackClick(this.target);
            case 15:
                return AfterClassPickDurationScreenKt.onSaveClick(this.target);
            case 16:
                // Kind 16 is the only entry for ClassResultScreenKt and its neighbours belong to
                // other screens, so renumbering changes which screen a given kind reaches.
                return ClassResultScreenKt.onDoneClick(this.target);
            case 17:
                return PickDatesForCompetitionScreenKt.onBackClick(this.target);
            case 18:
                return PickDatesForCompetitionScreenKt.onStartDateClick(this.target);
            case 19:
                return PickDatesForCompetitionScreenKt.onEndDateClick(this.target);
            case 20:
                return PickDatesForCompetitionScreenKt.onNextClick(this.target);
            case 21:
                return CompetitionFinishedScreenKt.onCloseClick(this.target);
            case 22:
                return CompetitionFinishedScreenKt.onShareClick(this.target);
            case 23:
                return HistoryCompetitionDetailsScreenKt.onBackClick(this.target);
            case 24:
                return HistoryCompetitionDetailsScreenKt.onRematchClick(this.target);
            case 25:
                // Kinds 25 and 26 both call an onApplyClick, but on FilterActivityKt and
                // FilterProgramActivityKt respectively.
                return FilterActivityKt.onApplyClick(this.target);
            case 26:
                return FilterProgramActivityKt.onApplyClick(this.target);
            case 27:
                return ProgramFilterDifficultyKt.onBeginnerClick(this.target);
            case 28:
                return ProgramFilterDifficultyKt.onIntermediateClick(this.target);
            // Kind 29 and every other value outside 0 to 28, negative ones included, call
            // onAdvancedClick, so an out-of-range kind still runs a handler instead of failing.
            default:
                return ProgramFilterDifficultyKt.onAdvancedClick(this.target);
        }
    }
}
