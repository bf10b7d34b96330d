/*
 * Bundles sixteen zero-argument callbacks into one class. The constructor stores a selector id and
 * two captured objects. When invoke runs, it casts both objects to the types the chosen target
 * expects and forwards them to that method, which lives in one of the after-class, challenge,
 * filter, home, host, lesson, settings or lesson-module screens. Nothing is computed here, and the
 * result is whatever the target returns. The captured objects are stored untyped, so a wrong
 * pairing of id and objects is only caught as a ClassCastException when invoke runs, not when the
 * object is built.
 */
package com.valbelia.stretchit.app.after_class.need_photo;

import F3.H_2;

import androidx.fragment.app.N_2;

import com.valbelia.stretchit.app.after_class.AfterClassScreens;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.after_class.required_params.PickDuration;
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenKt;
import com.valbelia.stretchit.app.challenge.ChallengeActivity;
import com.valbelia.stretchit.app.filter.views.FilterTrainersKt;
import com.valbelia.stretchit.app.home.dataset.HomeContract;
import com.valbelia.stretchit.app.home.views.HomeBannerKt;
import com.valbelia.stretchit.app.home.views.HomeJoinedProgramsKt;
import com.valbelia.stretchit.app.host.HostViewModel;
import com.valbelia.stretchit.app.lesson.LessonContract;
import com.valbelia.stretchit.app.lesson.LessonScreenKt;
import com.valbelia.stretchit.app.settings.faq.FAQScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsActivity;
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsIntent;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.core_lib.dataset.Challenge;
import com.valbelia.stretchit.core_lib.dataset.FAQAnswer;
import com.valbelia.stretchit.core_lib.dataset.FAQSection;
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper;
import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.core_lib.dataset.MakesEvent;
import com.valbelia.stretchit.core_lib.dataset.Trainer;
import com.valbelia.stretchit.core_lib.dataset.TrialStatus;
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer;
import com.valbelia.stretchit.core_lib.dataset.User;
import com.valbelia.stretchit.ui.compose.modules.SquareLessonKt;

import rb.a;
import rb.c_2;

public final class AfterClassNeedPhotoLambda implements a {
    /**
     * Selects the target in invoke. Values 0 to 14 each map to one case, and every other value,
     * including negatives, goes to the default.
     */
    public final int id;
    /**
     * Passed as the target's first argument in every case, including cases 9 and 13, where it is a
     * state or TrialStatus rather than a callback.
     */
    public final Object first;
    public final Object second;

    /**
     * The id sits between the two captured objects, so callers pass first, id, second. Swapping
     * the objects only fails later, as a cast error inside invoke.
     */
    public AfterClassNeedPhotoLambda(Object first, int id, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Case 0 needs first to be an N_2 and second the need-photo view model.
                return AfterClassNeedPhotoActivityKt.showPhotoPicker((N_2) this.first, (AfterClassNeedPhotoViewModel) this.second);
            case 1:
                return AfterClassPickDurationScreenKt.onVariantClicked((c_2) this.first, (PickDuration) this.second);
            case 2:
                return ClassResultScreenKt.onScreenNavigate((H_2) this.first, (AfterClassScreens) this.second);
            case 3:
                // Case 3 passes a Lesson and a MakesEvent and returns the view model parameters
                // built from them, not a Unit-like click result.
                return ClassResultScreenKt.createViewModelParameters((Lesson) this.first, (MakesEvent) this.second);
            case 4:
                return ChallengeActivity.onChallengeJoined((ChallengeActivity) this.first, (Challenge) this.second);
            case 5:
                return FilterTrainersKt.onChangeTrainerClick((c_2) this.first, (Trainer) this.second);
            case 6:
                return HomeBannerKt.onPhotoBannerOpenLinkClick((c_2) this.first, (HomeContract.State) this.second);
            case 7:
                return HomeJoinedProgramsKt.onJoinedProgramClick((c_2) this.first, (JoinedChallengeWrapper) this.second);
            case 8:
                return HostViewModel.runPurchaseDeeplink((HostViewModel) this.first, (User) this.second);
            case 9:
                // Cases 9 and 13 reverse the usual order: the c_2 callback is the second captured
                // object and the state or trial status is the first.
                return LessonScreenKt.onStartClassClicked((LessonContract.State) this.first, (c_2) this.second);
            case 10:
                return FAQScreenKt.selectSection((c_2) this.first, (FAQSection) this.second);
            case 11:
                return FAQScreenKt.selectAnswer((c_2) this.first, (FAQAnswer) this.second);
            case 12:
                return SubscriptionsActivity.cancelOrRestoreConfirmed((SubscriptionsActivity) this.first, (SubscriptionsIntent.CancelOrRestore) this.second);
            case 13:
                return SubscriptionItemViewKt.onStartTrialClick((TrialStatus) this.first, (c_2) this.second);
            case 14:
                return SubscriptionItemViewKt.onStartUpgradeClick((c_2) this.first, (UpgradeOffer) this.second);
            default:
                // Any id outside 0 to 14, for example 15 or -1, opens a lesson, so first must be a
                // c_2 and second a Lesson.
                return SquareLessonKt.invokeOpenLesson((c_2) this.first, (Lesson) this.second);
        }
    }
}
