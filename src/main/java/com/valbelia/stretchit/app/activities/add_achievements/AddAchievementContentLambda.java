/*
 * One Function2 class serves eleven different composable calls, and kind picks which one. Each
 * instance stores a value, an extra, a callback and the changed flags. invoke casts the composer
 * and int it receives, casts the stored fields to the types its chosen target needs, and passes
 * them along with changed. The same field can hold different types from one kind to the next, so a
 * wrong kind/field pairing only fails at invoke time with a ClassCastException.
 */
package com.valbelia.stretchit.app.activities.add_achievements;

import Cb.D_2;

import H.t_2;

import U.Y0_2;

import W.Composer;

import com.valbelia.stretchit.app.activities.views.ToggleKt;
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract;
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationScreenKt;
import com.valbelia.stretchit.app.help_me.views.PickSeekValueTemplateKt;
import com.valbelia.stretchit.app.help_me.views.SeekValue;
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper;
import com.valbelia.stretchit.app.home.views.ScheduledEventsAdapterKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.LongPaywallScreenKt;
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonContract;
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonScreenKt;
import com.valbelia.stretchit.app.settings.edit_profile.views.ChangePasswordDialogKt;
import com.valbelia.stretchit.app.settings.language.LanguageContract;
import com.valbelia.stretchit.app.settings.language.LanguageScreenKt;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreenKt;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract;
import com.valbelia.stretchit.ui.compose.BackButtonKt;

import cb.Function;

import j0.q_2;

import rb.Function0;
import rb.Function1;
import rb.Function2;

import java.util.List;

public final class AddAchievementContentLambda implements Function2 {
    /**
     * Passed unchanged as the fourth argument of every target, just before the composer and the
     * int that invoke receives.
     */
    public final int changed;
    // Selects which composable call this lambda forwards to.
    public final int kind;
    /**
     * Its type depends on kind: a List for kinds 0–3 and 6, a SubscribeScreenState, Y0_2 or q_2
     * for kinds 5, 7 and the default, a Function1 for kind 4, and a Function0 for kinds 8 and 9.
     */
    public final Object extra;
    /**
     * Cast to Function1 for kinds 0 through 9 and to Function0 for the default branch, so it must
     * match the kind that is chosen.
     */
    public final Function callback;
    /**
     * Used as the first argument of every target except kind 2, which passes extra first.
     */
    public final Object value;

    /**
     * Arguments run value, extra, callback, changed, kind, so the kind selector is the last int
     * and changed is the one before it.
     */
    public AddAchievementContentLambda(Object value, Object extra, Function callback, int i, int i10) {
        this.kind = i10;
        this.value = value;
        this.extra = extra;
        this.callback = callback;
        this.changed = i;
    }

    @Override // rb.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj2 with (Integer), not Number, so a boxed int is required and a null
        // or a Long fails.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return AddAchievementScreenKt.recomposeAddAchievementScreen((AddAchievementContract.State) this.value, (List) this.extra, (Function1) this.callback, this.changed, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return ToggleKt.forwardToggle((String) this.value, (List) this.extra, (Function1) this.callback, this.changed, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return AfterClassRecommendationScreenKt.afterClassRecommendationContent((List) this.extra, (AfterClassRecommendationContract.State) this.value, (Function1) this.callback, this.changed, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return PickSeekValueTemplateKt.seekSelectViewRecompose((SeekValue) this.value, (List) this.extra, (Function1) this.callback, this.changed, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                // Here callback goes before extra, and both are cast to Function1, so swapping
                // them at construction would still pass the casts but reverse the two handlers.
                return ScheduledEventsAdapterKt.renderScheduledEvent((HomeEventWrapper) this.value, (Function1) this.callback, (Function1) this.extra, this.changed, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = (Integer) obj2;
                return LongPaywallScreenKt.invokeActionButtons((t_2) this.value, (SubscribeScreenState) this.extra, (Function1) this.callback, this.changed, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                return ScheduleLessonScreenKt.rerenderScheduleLessonScreen((ScheduleLessonContract.State) this.value, (List) this.extra, (Function1) this.callback, this.changed, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                return ChangePasswordDialogKt.recomposeChangePasswordDialog((D_2) this.value, (Y0_2) this.extra, (Function1) this.callback, this.changed, composer8, intValue8);
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = (Integer) obj2;
                // extra is a Function0 passed after callback, the reverse of kind 9, where the
                // Function0 extra comes before callback.
                return LanguageScreenKt.renderLanguageScreen((LanguageContract.State) this.value, (Function1) this.callback, (Function0) this.extra, this.changed, composer9, intValue9);
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = (Integer) obj2;
                return TrackCaloriesEditorScreenKt.invokeTrackCaloriesEditorScreen((TrackYourCaloriesContract.State) this.value, (Function0) this.extra, (Function1) this.callback, this.changed, composer10, intValue10);
            // Any kind other than 0–9, such as 10 or -1, ends up here; value must then be a t_2,
            // extra a q_2, and callback a Function0.
            default:
                Composer composer11 = (Composer) obj;
                int intValue11 = (Integer) obj2;
                return BackButtonKt.invokeBackButtonWithModifier((t_2) this.value, (q_2) this.extra, (Function0) this.callback, this.changed, composer11, intValue11);
        }
    }

    /**
     * It fills the same fields as the first constructor, but callback comes second and is typed
     * Function1, so the static types at the call site decide which overload is used.
     */
    public AddAchievementContentLambda(Object value, Function1 callback, Function extra, int i, int i10) {
        this.kind = i10;
        this.value = value;
        this.callback = callback;
        this.extra = extra;
        this.changed = i;
    }

    /**
     * kind is fixed at 2 and the list comes first, matching the argument order that case 2 uses.
     */
    public AddAchievementContentLambda(List extra, AfterClassRecommendationContract.State state, Function1 callback, int changed) {
        this.kind = 2;
        this.extra = extra;
        this.value = state;
        this.callback = callback;
        this.changed = changed;
    }
}
