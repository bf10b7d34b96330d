/*
 * Maps an integer kind to one fixed top-level function, passes the single invoke argument to it
 * and returns that function's result unchanged. Only kind is captured, so an instance can be
 * reused for any number of calls. The argument's runtime type must match what the chosen case
 * casts to, or the cast throws ClassCastException.
 */
package app.wrappers;

import com.valbelia.stretchit.app.activities.ActivityScreenKt;
import com.valbelia.stretchit.app.activities.add_achievements.AddAchievementScreenKt;
import com.valbelia.stretchit.app.activities.dataset.ActivityAction;
import com.valbelia.stretchit.app.activities.views.ActivityPreviewsKt;
import com.valbelia.stretchit.app.activities.views.ActivityStatisticsViewKt;
import com.valbelia.stretchit.app.activities.views.ToggleKt;
import com.valbelia.stretchit.app.after_class.results.ClassResultContract;
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenKt;
import com.valbelia.stretchit.app.app_help.AppKoinExtKt;
import com.valbelia.stretchit.app.the_class.config_menu.ConfigMenuEvent;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import kotlin.jvm.functions.Function1;

// Runs the capture-free lambda body selected by kind with its argument.
public final class EventDispatcher implements Function1 {
    /**
     * Chooses the case in invoke. It is set once in the constructor and never changed, so an
     * instance always calls the same function.
     */
    public final int kind;

    public EventDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Example: kind 5 with the argument "Yoga" casts it to String and returns whatever
        // defaultOnTitleChanged("Yoga") returns. Kind 6 instead needs an Integer for
        // defaultOnHoursChanged.
        switch (this.kind) {
            case 0:
                return VideoConfigMenuViewKt.defaultOnEvent((ConfigMenuEvent)arg0);
            case 1:
                return VideoConfigMenuViewKt.defaultOnMenuEvent((ConfigMenuEvent)arg0);
            case 2:
                return VideoConfigMenuViewKt.defaultOnConfigEvent((ConfigMenuEvent)arg0);
            case 3:
                return VideoConfigMenuViewKt.defaultOnSettingsEvent((ConfigMenuEvent)arg0);
            case 4:
                return ActivityScreenKt.defaultOnAction((ActivityAction)arg0);
            case 5:
                return AddAchievementScreenKt.defaultOnTitleChanged((String)arg0);
            // Kinds 6, 7, 9 and 10 cast to Integer, so they need a boxed Integer. A Long or String
            // argument fails here with ClassCastException.
            case 6:
                return AddAchievementScreenKt.defaultOnHoursChanged((Integer)arg0);
            case 7:
                return AddAchievementScreenKt.defaultOnMinutesChanged((Integer)arg0);
            case 8:
                return AddAchievementScreenKt.defaultOnNoteChanged((String)arg0);
            case 9:
                return AddAchievementScreenKt.defaultOnCaloriesChanged((Integer)arg0);
            case 10:
                return AddAchievementScreenKt.defaultOnDistanceChanged((Integer)arg0);
            case 11:
                return ActivityPreviewsKt.defaultOnAction((ActivityAction)arg0);
            case 12:
                return ActivityPreviewsKt.defaultOnPreviewAction((ActivityAction)arg0);
            case 13:
                return ActivityStatisticsViewKt.defaultOnAction((ActivityAction)arg0);
            case 14:
                return ToggleKt.defaultOnToggle((String)arg0);
            case 15:
                return ClassResultScreenKt.defaultOnEvent((ClassResultContract.Event)arg0);
            case 16:
                // Kinds 16 to 28 and the default share one argument type and differ only in which
                // declare function of AppKoinExtKt they call.
                return AppKoinExtKt.declareAppModule((nc.b)arg0);
            case 17:
                return AppKoinExtKt.declareNetworkModule((nc.b)arg0);
            case 18:
                return AppKoinExtKt.declareDatabaseModule((nc.b)arg0);
            case 19:
                return AppKoinExtKt.declareRepositoryModule((nc.b)arg0);
            case 20:
                return AppKoinExtKt.declareViewModelModule((nc.b)arg0);
            case 21:
                return AppKoinExtKt.declareAnalyticsModule((nc.b)arg0);
            case 22:
                return AppKoinExtKt.declarePreferencesModule((nc.b)arg0);
            case 23:
                return AppKoinExtKt.declareBillingModule((nc.b)arg0);
            case 24:
                return AppKoinExtKt.declarePlayerModule((nc.b)arg0);
            case 25:
                return AppKoinExtKt.declareDownloadsModule((nc.b)arg0);
            case 26:
                return AppKoinExtKt.declareNotificationsModule((nc.b)arg0);
            case 27:
                return AppKoinExtKt.declareAuthModule((nc.b)arg0);
            case 28:
                return AppKoinExtKt.declareUseCaseModule((nc.b)arg0);
            // Catches every kind not listed above. Kind 29, and also any negative or larger value,
            // ends up calling declareCompetitionModule rather than failing.
            default:
                return AppKoinExtKt.declareCompetitionModule((nc.b)arg0);
        }
    }
}
