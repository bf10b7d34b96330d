/*
 * Holds a selection handler until invoke, along with the picked item, its owning message or state,
 * an event callback, a target and a Y_2 value. lambdaId chooses the handler. Id 0 treats the item
 * as a Duration in a Message.Durations, and id 1 treats it as a Trainer in a Message.Trainers;
 * both use an Activity target. Any other id calls LanguageScreenKt.pickLanguage with a Language, a
 * LanguageContract.State and a Function1 target.
 */
package com.valbelia.stretchit.app.chat_onboarding.views;

import W.Y_2;

import android.app.Activity;

import com.valbelia.stretchit.app.chat_onboarding.dataset.Message;
import com.valbelia.stretchit.app.lessons.dataset.Duration;
import com.valbelia.stretchit.app.settings.language.Language;
import com.valbelia.stretchit.app.settings.language.LanguageContract;
import com.valbelia.stretchit.app.settings.language.LanguageScreenKt;
import com.valbelia.stretchit.core_lib.dataset.Trainer;

import rb.Function0;
import rb.Function1;

public final class DurationsContent implements Function0 {
    public final int lambdaId;
    /**
     * item, owner and target are typed Object so that one class can serve all three handlers;
     * invoke casts them according to lambdaId.
     */
    public final Object item;
    public final Object owner;
    public final Function1 onEvent;
    public final Object target;
    public final Y_2 selectedState;

    /**
     * Always sets lambdaId 2, the language branch. The Function1 goes into target, where that
     * branch casts it back.
     */
    public DurationsContent(Language language, LanguageContract.State state, Function1 onEvent, Function1 target, Y_2 selectedState) {
        this.lambdaId = 2;
        this.item = language;
        this.owner = state;
        this.onEvent = onEvent;
        this.target = target;
        this.selectedState = selectedState;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return DurationsViewKt.onDurationClick((Duration) this.item, (Message.Durations) this.owner, (Activity) this.target, this.onEvent, this.selectedState);
            case 1:
                return TrainersViewKt.onTrainerClick((Trainer) this.item, (Message.Trainers) this.owner, (Activity) this.target, this.onEvent, this.selectedState);
            default:
                return LanguageScreenKt.pickLanguage((Language) this.item, (LanguageContract.State) this.owner, this.onEvent, (Function1) this.target, this.selectedState);
        }
    }

    /**
     * The caller supplies lambdaId. With 0 the item must be a Duration and the message a
     * Message.Durations. With 1 they must be a Trainer and a Message.Trainers. Otherwise the casts
     * in invoke throw ClassCastException.
     */
    public DurationsContent(Object item, Message message, Activity activity, Function1 onEvent, Y_2 selectedState, int lambdaId) {
        this.lambdaId = lambdaId;
        this.item = item;
        this.owner = message;
        this.target = activity;
        this.onEvent = onEvent;
        this.selectedState = selectedState;
    }
}
