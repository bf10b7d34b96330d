/*
 * Adapts one of fourteen functions to a two-argument function: a constructor stores two objects,
 * two ints and a kind, and invoke later receives a Composer and a boxed int, then passes the
 * stored values plus those two to the function picked by kind. Four constructors take kind
 * explicitly and differ only in parameter order and declared types, and a fifth fixes kind 4. The
 * kind given must match the objects given, and nothing checks this until invoke casts the fields.
 * Instances hold no mutable state, so one instance can be invoked repeatedly with the same bound
 * values.
 */
package app.wrappers;

import H.t_2;

import W.Composer;

import androidx.fragment.app.N_2;
import androidx.media3.exoplayer.ExoPlayer;

import cb.p_2;

import com.valbelia.stretchit.app.activities.trainings.TrainingHistoryScreenKt;
import com.valbelia.stretchit.app.activities.trainings.TrainingsViewModel;
import com.valbelia.stretchit.app.after_class.challenge_complete.AfterClassChallengeCompletedActivityKt;
import com.valbelia.stretchit.app.after_class.need_photo.AfterClassNeedPhotoActivityKt;
import com.valbelia.stretchit.app.after_class.need_photo.NeedPhotoScreenKt;
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationScreenKt;
import com.valbelia.stretchit.app.competition.invite_accepted.InviteAcceptedScreenKt;
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryScreenKt;
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryViewModel;
import com.valbelia.stretchit.app.competitions_tab.views.ActiveCompetitionKt;
import com.valbelia.stretchit.app.competitions_tab.views.Member;
import com.valbelia.stretchit.app.filter.FilterActivityKt;
import com.valbelia.stretchit.app.filter.FilterConfig;
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramActivityKt;
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilter;
import com.valbelia.stretchit.app.lesson.LessonScreenKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.LongPaywallScreenKt;
import com.valbelia.stretchit.app.lobby.try_class.WelcomeScreenKt;
import com.valbelia.stretchit.app.the_class.config_menu.VideoConfigMenuViewKt;

import j0.q_2;

import java.util.Date;

import rb.Function0;
import rb.Function1;
import rb.Function2;

/** Composable lambda with two objects and two ints; {@code kind} selects the screen function to call. */
public final class ComposableLambdaBinder implements Function2 {
  /**
   * Object fields are cast per kind in invoke, so their runtime types must be whatever the
   * selected target expects; for kind 0, context must be a Function1 and handler a Function0.
   */
  public final Object context;
  public final int index;
  public final Object handler;
  public final int flags;
  public final int kind;
  public ComposableLambdaBinder(Object context, int index, Function0 handler, int flags, int kind) {
    this.kind = kind;
    this.context = context;
    this.index = index;
    this.handler = handler;
    this.flags = flags;
  }

  /**
   * Unlike the other constructors, the first argument goes to handler and the third, a Function1,
   * goes to context, which are the slots kinds 9, 10 and 12 read them from.
   */
  public ComposableLambdaBinder(Object handler, int index, Function1 context, int flags, int kind) {
    this.kind = kind;
    this.handler = handler;
    this.index = index;
    this.context = context;
    this.flags = flags;
  }

  public ComposableLambdaBinder(int index, Object context, Object handler, int flags, int kind) {
    this.kind = kind;
    this.index = index;
    this.context = context;
    this.handler = handler;
    this.flags = flags;
  }

  public ComposableLambdaBinder(Object context, Object handler, int index, int flags, int kind) {
    this.kind = kind;
    this.context = context;
    this.handler = handler;
    this.index = index;
    this.flags = flags;
  }

  /**
   * Fixes kind at 4, whose target NeedPhotoScreenKt.a takes handler before context, both as
   * Function0.
   */
  public ComposableLambdaBinder(Function0 handler, Function0 context, int index, int flags) {
    this.kind = 4;
    this.handler = handler;
    this.context = context;
    this.index = index;
    this.flags = flags;
  }

  @Override
  public Object invoke(Object first, Object second) {
    // A first argument that is not a Composer, or a second that is not an Integer, throws
    // ClassCastException; a null second argument throws NullPointerException on unboxing.
    Composer composer = (Composer) first;
    int changed = (Integer) second;
    // Each case casts the stored fields to its target's parameter types and places them around
    // index and flags in that target's order; the target's return value is returned unchanged.
    switch (kind) {
      case 0: {
        Function1 context = (Function1) this.context;
        Function0 handler = (Function0) this.handler;
        int flags = this.flags;
        return VideoConfigMenuViewKt.e(index, context, handler, flags, composer, changed);
      }
      case 1:
        return TrainingHistoryScreenKt.e((TrainingsViewModel) this.context, (Function0) handler, index, flags, composer, changed);
      case 2:
        String host = (String) handler;
        int flags1 = flags;
        return AfterClassChallengeCompletedActivityKt.e(index, (String) this.context, host, flags1, composer, changed);
      case 3:
        return AfterClassNeedPhotoActivityKt.a((N_2) this.context, index, (Function0) handler, flags, composer, changed);
      case 4:
        return NeedPhotoScreenKt.a((Function0) handler, (Function0) this.context, index, flags, composer, changed);
      case 5:
        return AfterClassRecommendationScreenKt.d((N_2) this.context, (Date) handler, index, flags, composer, changed);
      case 6:
        return InviteAcceptedScreenKt.b((t_2) this.context, (String) handler, index, flags, composer, changed);
      case 7:
        return CompetitionHistoryScreenKt.b((CompetitionHistoryViewModel) this.context, (Function0) handler, index, flags, composer, changed);
      case 8:
        return ActiveCompetitionKt.t((Member) this.context, index, (Function0) handler, flags, composer, changed);
      case 9:
        return FilterActivityKt.b((FilterConfig) handler, index, (Function1) this.context, flags, composer, changed);
      case 10:
        return FilterProgramActivityKt.c((ProgramFilter) handler, index, (Function1) this.context, flags, composer, changed);
      case 11:
        return LessonScreenKt.k((String) this.context, (q_2) handler, index, flags, composer, changed);
      case 12:
        return LongPaywallScreenKt.j((p_2) handler, index, (Function1) this.context, flags, composer, changed);
      // Every kind other than 0 to 12, negatives included, lands here and calls WelcomeScreenKt.g
      // with context as a q_2 and handler as an ExoPlayer.
      default:
        ExoPlayer player = (ExoPlayer) handler;
        int flags2 = flags;
        return WelcomeScreenKt.g((q_2) this.context, player, index, flags2, composer, changed);
    }
  }

}
