/*
 * Holds the captured arguments for three different two-argument screen functions and forwards to
 * one of them when invoke receives an m_2 value and an Integer. Each of the three constructors
 * sets type to 0, 1 or 2 and fills the shared slots first, second, third, option, firstInt and
 * secondInt with that case's values. invoke then casts the slots back in the matching order. Each
 * target receives both stored ints followed by the two runtime arguments.
 */
package com.valbelia.stretchit.app.after_class.required_params;

import F3.H_2;

import W.m_2;

import androidx.fragment.app.N_2;

import com.valbelia.stretchit.app.after_class.AfterClassScreens;
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton;
import com.valbelia.stretchit.app.after_class.results.ClassResultContract;
import com.valbelia.stretchit.app.after_class.results.ClassResultScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer;
import com.valbelia.stretchit.core_lib.services.Environment;

import java.util.List;

import rb.e_2;

// Runs one of several two-argument screen callbacks, selected by type.
public final class SwitchedScreenPairInvoker implements e_2 {
    public final int type;
    public final Object first;
    public final int firstInt;
    public final Object second;
    /**
     * The field is typed Enum, so every value stored here must be an enum: AfterClassScreens,
     * FeedbackButton or Environment, depending on type.
     */
    public final Enum option;
    public final Object third;
    public final int secondInt;

    /**
     * This type 1 constructor puts the state in first, the callback in second, the controller in
     * third and the screen value in option, which are the slots case 1 reads.
     */
    public SwitchedScreenPairInvoker(ClassResultContract.State state, rb.c_2 callback, H_2 controller, AfterClassScreens afterClassScreens, int firstInt, int secondInt) {
        this.type = 1;
        this.first = state;
        this.second = callback;
        this.third = controller;
        this.option = afterClassScreens;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0:
                m_2 composer = (m_2) composerArg;
                // The second argument must be an Integer, and unboxing a null throws
                // NullPointerException. The same holds in every case.
                int intValue = ((Integer) changedArg).intValue();
                N_2 host = (N_2) this.first;
                int number = this.firstInt;
                List list = (List) this.second;
                FeedbackButton feedbackButton = (FeedbackButton) this.option;
                H_2 controller = (H_2) this.third;
                int flags = this.secondInt;
                // The arguments are put back in the target's order: firstInt goes between the host
                // and the list, and secondInt follows the controller.
                return AfterClassPickDurationScreenKt.pickDurationScreenWithArgs(host, number, list, feedbackButton, controller, flags, composer, intValue);
            case 1:
                m_2 resultComposer = (m_2) composerArg;
                int resultChanged = ((Integer) changedArg).intValue();
                ClassResultContract.State state = (ClassResultContract.State) this.first;
                rb.c_2 callback = (rb.c_2) this.second;
                AfterClassScreens afterClassScreens = (AfterClassScreens) this.option;
                int resultFirstInt = this.firstInt;
                int resultSecondInt = this.secondInt;
                return ClassResultScreenKt.updateClassResultScreen(state, callback, (H_2) this.third, afterClassScreens, resultFirstInt, resultSecondInt, resultComposer, resultChanged);
            // Only the third constructor sets type to 2, so that is normally the only way to reach
            // this branch. An invoker built with type 0 or 1 never gets here.
            default:
                m_2 offerComposer = (m_2) composerArg;
                int offerChanged = ((Integer) changedArg).intValue();
                UpgradeOffer upgradeOffer = (UpgradeOffer) this.first;
                // Here second holds a String and third holds the callback, the reverse of case 1,
                // where second is the callback.
                String str = (String) this.second;
                Environment environment = (Environment) this.option;
                rb.c_2 offerCallback = (rb.c_2) this.third;
                int offerFirstInt = this.firstInt;
                int offerSecondInt = this.secondInt;
                return SubscriptionItemViewKt.updateOfferView(upgradeOffer, str, environment, offerCallback, offerFirstInt, offerSecondInt, offerComposer, offerChanged);
        }
    }

    /**
     * This type 0 constructor sends the list to second and the feedback button to option, matching
     * the casts in case 0.
     */
    public SwitchedScreenPairInvoker(N_2 host, int firstInt, List list, FeedbackButton feedbackButton, H_2 controller, int secondInt) {
        this.type = 0;
        this.first = host;
        this.firstInt = firstInt;
        this.second = list;
        this.option = feedbackButton;
        this.third = controller;
        this.secondInt = secondInt;
    }

    /**
     * This type 2 constructor stores the offer data in the slots that the default branch of invoke
     * casts back.
     */
    public SwitchedScreenPairInvoker(UpgradeOffer upgradeOffer, String str, Environment environment, rb.c_2 callback, int firstInt, int secondInt) {
        this.type = 2;
        this.first = upgradeOffer;
        this.second = str;
        this.option = environment;
        this.third = callback;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
