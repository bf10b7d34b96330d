/*
 * Binds a single int for later use as a two-argument function: invoke takes a Composer and a boxed
 * int and passes the bound int, then those two, to one of thirty functions chosen by kind. Several
 * classes contribute more than one target, such as four from VideoConfigMenuViewKt and two each
 * from ActivityPreviewsKt, AfterClassChallengeCompletedActivityKt and TypingKt, so the class name
 * alone does not identify a target. The instance is immutable and can be invoked any number of
 * times.
 */
package app.wrappers;

import W.Composer;

import com.valbelia.stretchit.app.NewVersionActivityKt;
import com.valbelia.stretchit.app.about_package.AboutPackageScreenKt;
import com.valbelia.stretchit.app.activities.ActivityScreenKt;
import com.valbelia.stretchit.app.activities.views.AchievementItemViewKt;
import com.valbelia.stretchit.app.activities.views.ActivityPreviewsKt;
import com.valbelia.stretchit.app.activities.views.ActivityStatisticsViewKt;
import com.valbelia.stretchit.app.activities.views.ActivityTitleViewKt;
import com.valbelia.stretchit.app.activities.views.ToggleKt;
import com.valbelia.stretchit.app.activities.views.TrainingItemViewKt;
import com.valbelia.stretchit.app.after_class.ProblemDialogKt;
import com.valbelia.stretchit.app.after_class.challenge_complete.AfterClassChallengeCompletedActivityKt;
import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackActivityKt;
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationScreenKt;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenKt;
import com.valbelia.stretchit.app.before_class.BeforeClassWarningScreenKt;
import com.valbelia.stretchit.app.bootstrap.BootstrapScreenKt;
import com.valbelia.stretchit.app.chat_onboarding.views.AvatarViewKt;
import com.valbelia.stretchit.app.chat_onboarding.views.ChatOnBoardingScreenKt;
import com.valbelia.stretchit.app.chat_onboarding.views.DrumPickerViewKt;
import com.valbelia.stretchit.app.chat_onboarding.views.TrainersViewKt;
import com.valbelia.stretchit.app.chat_onboarding.views.TypingKt;
import com.valbelia.stretchit.app.competition.InviteToCompetitionPopupKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import rb.Function2;

/** Composable lambda taking one int argument; {@code kind} selects the screen function to call. */
public final class VariantUpdateLambda implements Function2 {
  /**
   * Position in the switch gives kind its meaning, so inserting or reordering cases redirects
   * every existing kind value above the change.
   */
  public final int kind;
  /**
   * Passed as the first argument to every target, ahead of the composer and the changed value.
   */
  public final int argument;
  /**
   * Takes the argument before kind, so VariantUpdateLambda(3, 0) calls VideoConfigMenuViewKt.w
   * with 3, not VideoConfigMenuViewKt.b.
   */
  public VariantUpdateLambda(int argument, int kind) {
    this.kind = kind;
    this.argument = argument;
  }

  @Override
  public Object invoke(Object first, Object second) {
    // A first argument that is not a Composer, or a second that is null or not an Integer, fails
    // here before any target runs.
    Composer composer = (Composer) first;
    int changed = (Integer) second;
    // Kinds 0 to 28 each map to exactly one case and no case falls through, so each call runs a
    // single target and returns its result; 29 and every other value reach the default.
    switch (kind) {
      case 0:
        return VideoConfigMenuViewKt.w(argument, composer, changed);
      case 1:
        return VideoConfigMenuViewKt.f(argument, composer, changed);
      case 2:
        return VideoConfigMenuViewKt.s(argument, composer, changed);
      case 3:
        return VideoConfigMenuViewKt.b(argument, composer, changed);
      case 4:
        return NewVersionActivityKt.a(argument, composer, changed);
      case 5:
        return AboutPackageScreenKt.a(argument, composer, changed);
      case 6:
        return ActivityScreenKt.e(argument, composer, changed);
      case 7:
        return AchievementItemViewKt.b(argument, composer, changed);
      case 8:
        return ActivityPreviewsKt.d(argument, composer, changed);
      case 9:
        return ActivityPreviewsKt.b(argument, composer, changed);
      case 10:
        return ActivityStatisticsViewKt.b(argument, composer, changed);
      case 11:
        return ActivityTitleViewKt.c(argument, composer, changed);
      case 12:
        return ToggleKt.d(argument, composer, changed);
      case 13:
        return TrainingItemViewKt.b(argument, composer, changed);
      case 14:
        return ProblemDialogKt.g(argument, composer, changed);
      case 15:
        return AfterClassChallengeCompletedActivityKt.i(argument, composer, changed);
      case 16:
        return AfterClassChallengeCompletedActivityKt.f(argument, composer, changed);
      case 17:
        return AfterClassFeedbackActivityKt.d(argument, composer, changed);
      case 18:
        return AfterClassRecommendationScreenKt.v(argument, composer, changed);
      case 19:
        return AfterClassPickDurationScreenKt.b(argument, composer, changed);
      case 20:
        return ClassResultScreenKt.e(argument, composer, changed);
      case 21:
        return BeforeClassWarningScreenKt.b(argument, composer, changed);
      case 22:
        return BootstrapScreenKt.a(argument, composer, changed);
      case 23:
        return AvatarViewKt.a(argument, composer, changed);
      case 24:
        return ChatOnBoardingScreenKt.c(argument, composer, changed);
      case 25:
        return DrumPickerViewKt.c(argument, composer, changed);
      case 26:
        return TrainersViewKt.b(argument, composer, changed);
      case 27:
        return TypingKt.a(argument, composer, changed);
      case 28:
        return TypingKt.b(argument, composer, changed);
      default:
        return InviteToCompetitionPopupKt.d(argument, composer, changed);
    }
  }
}
