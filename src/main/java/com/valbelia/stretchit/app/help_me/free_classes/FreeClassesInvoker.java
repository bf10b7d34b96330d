/*
 * Bundles four loosely typed references with a kind code so that one single-argument invoke()
 * routes to one of three screen handlers: FreeClassesScreenKt.addLessonItems for kind 0,
 * LanguageScreenKt.requestLanguageChange for 1, and SubscriptionsScreenKt.onAnnotatedTextClick for
 * any other kind. Each branch casts the stored slots back to the types its handler needs. The
 * values passed to a constructor must therefore match the kind, or invoke() throws
 * ClassCastException.
 */
package com.valbelia.stretchit.app.help_me.free_classes;

import Hb.e_2;

import I.t_2;

import R0.f_2;

import U.Y0_2;

import W.Y_2;

import com.valbelia.stretchit.app.settings.language.LanguageContract;
import com.valbelia.stretchit.app.settings.language.LanguageScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionsScreenKt;

import java.util.List;

import rb.c_2;

public final class FreeClassesInvoker implements c_2 {
    // Selects which screen callback invoke() runs.
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Fixes kind to 2, the subscriptions branch, and stores selectionCode in third and
     * privacyPolicy in fourth, the slots that branch reads.
     */
    public FreeClassesInvoker(f_2 link, String selectionCode, c_2 onAction, String privacyPolicy) {
        this.kind = 2;
        this.first = link;
        this.third = selectionCode;
        this.second = onAction;
        this.fourth = privacyPolicy;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                c_2 dailyLessonClick = (c_2) this.fourth;
                t_2 scope = (t_2) argument;
                return FreeClassesScreenKt.addLessonItems((List) this.first, (c_2) this.second, (c_2) this.third, dailyLessonClick, scope);
            }
            case 1: {
                // Unboxing throws NullPointerException when argument is null, as does the Integer
                // unboxing in the default branch.
                boolean booleanValue = (Boolean) argument;
                LanguageContract.State state = (LanguageContract.State) this.first;
                e_2 listener = (e_2) this.second;
                Y0_2 onShouldSaveCallback = (Y0_2) this.fourth;
                return LanguageScreenKt.requestLanguageChange(state, listener, (Y_2) this.third, onShouldSaveCallback, booleanValue);
            }
            default: {
                int intValue = (Integer) argument;
                f_2 link = (f_2) this.first;
                c_2 onAction = (c_2) this.second;
                String privacyPolicy = (String) this.fourth;
                return SubscriptionsScreenKt.onAnnotatedTextClick(link, (String) this.third, onAction, privacyPolicy, intValue);
            }
        }
    }

    /**
     * General form where the caller chooses kind; for kind 0, first must be the List and second,
     * third and fourth the handlers; for kind 1, first is the State, second an e_2, third a Y_2
     * and fourth a Y0_2.
     */
    public FreeClassesInvoker(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
