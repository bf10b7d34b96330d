/*
 * Routes fourteen unrelated one-argument callbacks through one class: the mode picks a static
 * screen helper, and the two captured slots, a subject and a handler, are cast to that helper's
 * parameter types before the invoke argument is passed along. Most cases pair a subject with a c_2
 * callback, while others hold a Context, an N_2 owner, a LabelVariant or a second Y_2 in the
 * handler slot. Both constructors store the same fields and differ only in argument order and
 * parameter types.
 */
package com.valbelia.stretchit.app.activities.achievments;

import G0.r_2;

import I.t_2;

import P.b0_2;

import U.f0_2;

import W.G_2;
import W.Y_2;

import android.content.Context;
import android.view.MotionEvent;

import androidx.fragment.app.N_2;

import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationContract;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassRequiredParamsViewModel;
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract;
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message;
import com.valbelia.stretchit.app.chat_onboarding.views.ChatOnBoardingScreenKt;
import com.valbelia.stretchit.app.chat_onboarding.views.DrumPickerViewKt;
import com.valbelia.stretchit.app.competition.create.select_friends.InviteFriendsScreenKt;
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabContract;
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabScreenKt;
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract;
import com.valbelia.stretchit.app.joined_challenge.views.ProgressPhotosKt;
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData;
import com.valbelia.stretchit.app.lessons.views.LessonsScreenKt;
import com.valbelia.stretchit.app.lobby.login.LoginContract;
import com.valbelia.stretchit.app.lobby.login.LoginScreenKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.LongPaywallScreenKt;
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant;
import com.valbelia.stretchit.app.lobby.quize.ui.VariantViewKt;
import com.valbelia.stretchit.app.lobby.registration.RegistrationContract;
import com.valbelia.stretchit.app.lobby.registration.RegistrationScreenKt;
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract;
import com.valbelia.stretchit.app.progress_gallery.views.GalleryScreenKt;

import java.util.List;

import rb.c_2;

public final class AchievmentsScreenFunction implements c_2 {
    public final int $mode;
    public final Object $handler;
    public final Object $subject;

    /**
     * Types the handler as c_2, while the second constructor accepts any object for it, as modes
     * 1, 3, 5 and 11 need.
     */
    public AchievmentsScreenFunction(int mode, Object subject, c_2 handler) {
        this.$mode = mode;
        this.$handler = handler;
        this.$subject = subject;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$mode) {
            case 0: {
                c_2 callback = (c_2) this.$handler;
                return AllAchievementsListScreenKt.achievementsListContent((Y_2) this.$subject, callback, (t_2) obj);
            }
            case 1: {
                N_2 owner = (N_2) this.$handler;
                // Mode 1 reads the handler slot as an N_2 owner and the argument as an event,
                // instead of a callback and a t_2.
                return AfterClassPickDurationScreenKt.handleEvent((AfterClassRequiredParamsViewModel) this.$subject, owner, (AfterClassPickDurationContract.Event) obj);
            }
            case 2: {
                c_2 callback = (c_2) this.$handler;
                return ChatOnBoardingScreenKt.buildMessageList((ChatOnBoardingContract.State) this.$subject, callback, (t_2) obj);
            }
            case 3: {
                // Modes 3 and 4 unbox the argument from Integer, so a null argument throws
                // NullPointerException; the int is passed as the last parameter.
                int intValue = ((Integer) obj).intValue();
                return DrumPickerViewKt.formatDateLabel((List) this.$subject, (Context) this.$handler, intValue);
            }
            case 4: {
                int intValue = ((Integer) obj).intValue();
                return DrumPickerViewKt.sendAnswer((c_2) this.$handler, (Message.DrumPicker) this.$subject, intValue);
            }
            case 5: {
                Y_2 other = (Y_2) this.$handler;
                // Both slots hold Y_2 values here, the subject passed first, and the argument is a
                // G_2.
                return InviteFriendsScreenKt.observeLifecycle((Y_2) this.$subject, other, (G_2) obj);
            }
            case 6: {
                c_2 callback = (c_2) this.$handler;
                return CompetitionsTabScreenKt.competitionsListContent((CompetitionsTabContract.State) this.$subject, callback, (t_2) obj);
            }
            case 7: {
                c_2 callback = (c_2) this.$handler;
                return ProgressPhotosKt.populateProgressRow((JoinedProgramContract.State) this.$subject, callback, (t_2) obj);
            }
            case 8: {
                LessonCellData lessonCellData = (LessonCellData) this.$subject;
                // As in mode 4, the handler goes before the subject here, the reverse of the other
                // cases.
                return LessonsScreenKt.shouldDismissLesson((c_2) this.$handler, lessonCellData, (f0_2) obj);
            }
            case 9: {
                c_2 callback = (c_2) this.$handler;
                return LoginScreenKt.onKeyboardLogIn((LoginContract.State) this.$subject, callback, (b0_2) obj);
            }
            case 10: {
                // The subject is a g1.b and the argument an r_2, while the handler is cast
                // straight to c_2.
                return LongPaywallScreenKt.onRateStarSelected((g1.b) this.$subject, (c_2) this.$handler, (r_2) obj);
            }
            case 11: {
                LabelVariant labelVariant = (LabelVariant) this.$handler;
                // Mode 11 holds a LabelVariant in the handler slot and receives a raw MotionEvent
                // as the argument.
                return VariantViewKt.handleVariantTouch((Y_2) this.$subject, labelVariant, (MotionEvent) obj);
            }
            case 12: {
                c_2 callback = (c_2) this.$handler;
                return RegistrationScreenKt.keyboardSignInAction((RegistrationContract.State) this.$subject, callback, (b0_2) obj);
            }
            default: {
                c_2 callback = (c_2) this.$handler;
                // Any mode from 13 up, or below 0, lands here; the argument is cast to J.t_2, a
                // different class from the I.t_2 used by modes 0, 2, 6 and 7, so passing the wrong
                // one throws ClassCastException.
                return GalleryScreenKt.buildMediaGrid((GalleryContract.State) this.$subject, callback, (J.t_2) obj);
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes the subject first and an untyped
     * handler, which lets modes 1, 3, 5 and 11 store their non-callback handlers.
     */
    public AchievmentsScreenFunction(Object subject, int mode, Object handler) {
        this.$mode = mode;
        this.$subject = subject;
        this.$handler = handler;
    }
}
