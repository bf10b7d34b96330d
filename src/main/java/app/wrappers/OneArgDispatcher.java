/*
 * Binds one captured callback to one of several top-level handler functions chosen by kind. invoke
 * casts its argument to the type that handler takes, passes it along with the callback and returns
 * the handler's result unchanged. Both fields are final, so an instance always goes to the same
 * handler with the same callback.
 */
package app.wrappers;

import com.valbelia.stretchit.app.activities.views.ActivityStatisticsViewKt;
import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackActivityKt;
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.after_class.required_params.PickDuration;
import com.valbelia.stretchit.app.filter.FilterChangeAction;
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramActivityKt;
import com.valbelia.stretchit.app.filter.global.GlobalFilterScreenKt;
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;
import com.valbelia.stretchit.app.joined_challenge.views.CircularsKt;
import com.valbelia.stretchit.app.joined_challenge.views.EventsKt;
import com.valbelia.stretchit.app.lobby.login.LoginScreenKt;
import com.valbelia.stretchit.app.lobby.registration.RegistrationScreenKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;
import com.valbelia.stretchit.app.track_calories.TrackCaloriesNeedScreenKt;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreenKt;
import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;
import com.valbelia.stretchit.ui.compose.modules.WrappedEventsListKt;

import java.util.Date;

import kotlin.jvm.functions.Function1;

// Runs the lambda body selected by kind with its argument and the captured callback.
public final class OneArgDispatcher implements Function1 {
    public final int kind;
    /**
     * Given to every handler along with the invoke argument; the dispatcher never calls it itself.
     */
    public final Function1 target;

    public OneArgDispatcher(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg0) {
        // The handlers do not agree on parameter order. Cases 0, 3 and 10 to 14 take the argument
        // first and the callback second, and the rest take the callback first, so a new case must
        // follow its handler's signature.
        switch (this.kind) {
            case 0:
                return VideoConfigMenuViewKt.onItemSelected((String)arg0, this.target);
            case 1:
                // Integer and Float arguments are unboxed before the call, so a null argument
                // throws NullPointerException instead of reaching the handler. Example: kind 1
                // with Integer 3 calls onIndexChanged(target, 3).
                return VideoConfigMenuViewKt.onIndexChanged(this.target, (int)((Integer)arg0).intValue());
            case 2:
                return VideoConfigMenuViewKt.onVolumeChanged(this.target, (float)((Float)arg0).floatValue());
            case 3:
                return ActivityStatisticsViewKt.onPeriodSelected((String)arg0, this.target);
            case 4:
                return AfterClassFeedbackActivityKt.onFeedbackButtonClick(this.target, (FeedbackButton)arg0);
            case 5:
                return AfterClassPickDurationScreenKt.onDurationPicked(this.target, (PickDuration)arg0);
            case 6:
                return FilterProgramActivityKt.onFilterChanged(this.target, (FilterChangeAction)arg0);
            case 7:
                return GlobalFilterScreenKt.onFilterChanged(this.target, (FilterChangeAction)arg0);
            case 8:
                return CircularsKt.onEventClick(this.target, (HomeEventWrapper)arg0);
            case 9:
                return EventsKt.onEventClick(this.target, (HomeEventWrapper)arg0);
            case 10:
                return LoginScreenKt.onEmailChanged((String)arg0, this.target);
            case 11:
                return LoginScreenKt.onPasswordChanged((String)arg0, this.target);
            case 12:
                return RegistrationScreenKt.onNameChanged((String)arg0, this.target);
            case 13:
                return RegistrationScreenKt.onEmailChanged((String)arg0, this.target);
            case 14:
                return RegistrationScreenKt.onPasswordChanged((String)arg0, this.target);
            case 15:
                return TrackCaloriesNeedScreenKt.onAgeChanged(this.target, (int)((Integer)arg0).intValue());
            case 16:
                return TrackCaloriesNeedScreenKt.onGoalChanged(this.target, (int)((Integer)arg0).intValue());
            case 17:
                // Cases 17 to 19 cast to Tall, Weight and Date in turn and pass the object through
                // without conversion.
                return TrackCaloriesEditorScreenKt.onTallChanged(this.target, (Tall)arg0);
            case 18:
                return TrackCaloriesEditorScreenKt.onWeightChanged(this.target, (Weight)arg0);
            case 19:
                return TrackCaloriesEditorScreenKt.onBirthDateChanged(this.target, (Date)arg0);
            // Any kind outside 0 to 19, negative ones included, lands here and calls
            // WrappedEventsListKt.onEventClick, so the argument must then be a HomeEventWrapper.
            default:
                return WrappedEventsListKt.onEventClick(this.target, (HomeEventWrapper)arg0);
        }
    }
}
