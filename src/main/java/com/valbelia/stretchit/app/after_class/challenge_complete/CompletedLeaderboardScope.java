/*
 * Packs the arguments of one of nine screen-rendering functions from several app features into one
 * object, so the call can be replayed later with just a composer and an int. The variant field
 * picks the function. The state, action and flag fields are untyped slots that invoke casts back
 * to that function's parameter types. Three constructors fill the same five fields: the two
 * generic ones differ only in parameter order, and the third fixes variant 2. A variant paired
 * with slot contents of the wrong types fails with ClassCastException only when invoke runs.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete;

import W.m_2;

import androidx.fragment.app.N_2;

import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackActivityKt;
import com.valbelia.stretchit.app.after_class.feedback.FeedbackContract;
import com.valbelia.stretchit.app.before_class.BeforeClassWarningScreenKt;
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message;
import com.valbelia.stretchit.app.chat_onboarding.views.MessageViewKt;
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsContract;
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsScreenKt;
import com.valbelia.stretchit.app.competitions_tab.views.CompetitionInfo;
import com.valbelia.stretchit.app.competitions_tab.views.CompletedLeaderboardKt;
import com.valbelia.stretchit.app.competitions_tab.views.Member;
import com.valbelia.stretchit.app.lobby.registration.RegistrationContract;
import com.valbelia.stretchit.app.lobby.registration.RegistrationScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.app.special_offers.SpecialOfferContract;
import com.valbelia.stretchit.app.special_offers.SpecialOfferScreenKt;
import com.valbelia.stretchit.core_lib.dataset.MakesEvent;
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj;

public final class CompletedLeaderboardScope implements rb.e_2 {
    /**
     * Values 0 through 7 each map to one function in invoke, and any other value goes to the
     * special-offer screen.
     */
    public final int variant;
    /**
     * Usually the screen's state or data object. For variant 2 it holds an rb.c_2 callback, and
     * for variant 0 it holds an N_2.
     */
    public final Object state;
    /**
     * Mostly an rb.c_2 callback, but a MakesEvent for variant 0, a Member for variant 5 and an
     * rb.a for variant 2.
     */
    public final Object action;
    public final boolean flag;
    /**
     * Passed unchanged to every target as the int just before the composer.
     */
    public final int changedFlags;

    public CompletedLeaderboardScope(Object state, boolean flag, Object action, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.flag = flag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    /**
     * Casts composerArg to m_2 and unboxes changedArg, so changedArg must be a non-null Integer or
     * the call throws. Argument order differs by variant: 0 and 6 pass flag after action, 2 passes
     * flag first, and the rest pass it between state and action.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                m_2 composer = (m_2) composerArg;
                return AfterClassChallengeCompletedActivityKt.challengeCompletedScreen((N_2) this.state, (MakesEvent) this.action, this.flag, this.changedFlags, composer, ((Integer) changedArg).intValue());
            case 1:
                m_2 composer2 = (m_2) composerArg;
                return AfterClassFeedbackActivityKt.FeedbackScreenAt((FeedbackContract.State) this.state, this.flag, (rb.c_2) this.action, this.changedFlags, composer2, ((Integer) changedArg).intValue());
            case 2:
                m_2 composer3 = (m_2) composerArg;
                return BeforeClassWarningScreenKt.beforeClassWarningContent(this.flag, (rb.c_2) this.state, (rb.a) this.action, this.changedFlags, composer3, ((Integer) changedArg).intValue());
            case 3:
                m_2 composer4 = (m_2) composerArg;
                return MessageViewKt.messageViewContent((Message) this.state, this.flag, (rb.c_2) this.action, this.changedFlags, composer4, ((Integer) changedArg).intValue());
            case 4:
                m_2 composer5 = (m_2) composerArg;
                return HistoryCompetitionDetailsScreenKt.recomposeScreen((HistoryCompetitionDetailsContract.State) this.state, this.flag, (rb.c_2) this.action, this.changedFlags, composer5, ((Integer) changedArg).intValue());
            case 5:
                m_2 composer6 = (m_2) composerArg;
                return CompletedLeaderboardKt.invokeCompletedLeaderboard((CompetitionInfo) this.state, this.flag, (Member) this.action, this.changedFlags, composer6, ((Integer) changedArg).intValue());
            case 6:
                m_2 composer7 = (m_2) composerArg;
                return RegistrationScreenKt.registrationScreenContent((RegistrationContract.State) this.state, (rb.c_2) this.action, this.flag, this.changedFlags, composer7, ((Integer) changedArg).intValue());
            case 7:
                m_2 composer8 = (m_2) composerArg;
                return SubscriptionItemViewKt.updateSubscriptionView((SubscriptionObj) this.state, this.flag, (rb.c_2) this.action, this.changedFlags, composer8, ((Integer) changedArg).intValue());
            // Every value above 7, and any negative value, lands here.
            default:
                m_2 composer9 = (m_2) composerArg;
                return SpecialOfferScreenKt.invokeSpecialOfferScreen((SpecialOfferContract.State) this.state, this.flag, (rb.c_2) this.action, this.changedFlags, composer9, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Fills the same fields as the first constructor with flag and action swapped in the parameter
     * list, so Java picks between the two by whether the second argument is a boolean.
     */
    public CompletedLeaderboardScope(Object state, Object action, boolean flag, int changedFlags, int variant) {
        this.variant = variant;
        this.state = state;
        this.action = action;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixed to variant 2, storing onChange in state and onAction in action so that invoke can pass
     * them to beforeClassWarningContent after flag.
     */
    public CompletedLeaderboardScope(boolean flag, rb.c_2 onChange, rb.a onAction, int changedFlags) {
        this.variant = 2;
        this.flag = flag;
        this.state = onChange;
        this.action = onAction;
        this.changedFlags = changedFlags;
    }
}
