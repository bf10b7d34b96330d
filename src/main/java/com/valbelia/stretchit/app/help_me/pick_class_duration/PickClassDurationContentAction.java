/*
 * Captures the arguments of one of four composable content functions so that invoke(composer,
 * changed) can call it later: kind 0 renders the class-duration content, 1 the trainers content, 2
 * the help-me toolbar, and any other kind the login content. subject and callback are stored
 * loosely typed and cast back in each branch, composer is cast to m_2, and changed is unboxed from
 * an Integer. Each of the three constructors fills the fields in the shape its kinds expect.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration;

import W.m_2;

import com.valbelia.stretchit.app.help_me.pick_trainers.PickTrainersScreenKt;
import com.valbelia.stretchit.app.help_me.views.HelpMeToolbarKt;
import com.valbelia.stretchit.app.lessons.dataset.Duration;
import com.valbelia.stretchit.app.lobby.login.LoginContract;
import com.valbelia.stretchit.app.lobby.login.LoginScreenKt;
import com.valbelia.stretchit.core_lib.dataset.Trainer;

public final class PickClassDurationContentAction implements rb.e_2 {
    // Selects which composable invoke() renders.
    public final int kind;
    public final Object subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Branches cast callback back to rb.a for kinds 0 to 2 and to rb.c_2 for the login branch.
     */
    public final cb.c_2 callback;
    public final int changedFlags;

    /**
     * Used for kinds 0 and 1, where subject must be a Duration or a Trainer respectively; any
     * other kind passed here needs subject and callback to fit that branch's casts.
     */
    public PickClassDurationContentAction(Object subject, boolean firstFlag, boolean secondFlag, rb.a callback, int changedFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return PickClassDurationScreenKt.m212PickClassDurationScreenContent0vmSkjE((Duration) this.subject, this.firstFlag, this.secondFlag, (rb.a) this.callback, this.changedFlags, (m_2) composer, ((Integer) changed).intValue());
            case 1:
                return PickTrainersScreenKt.m217PickTrainersScreenContent0vmSkjE((Trainer) this.subject, this.firstFlag, this.secondFlag, (rb.a) this.callback, this.changedFlags, (m_2) composer, ((Integer) changed).intValue());
            case 2:
                // Here subject carries a second rb.a and is passed after callback, matching the
                // toolbar's parameter order.
                return HelpMeToolbarKt.HelpMeToolbarContent(this.firstFlag, this.secondFlag, (rb.a) this.callback, (rb.a) this.subject, this.changedFlags, (m_2) composer, ((Integer) changed).intValue());
            default:
                return LoginScreenKt.LoginScreenContent(this.firstFlag, this.secondFlag, (LoginContract.State) this.subject, (rb.c_2) this.callback, this.changedFlags, (m_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Login form: kind is fixed at 3, and the state goes in subject.
     */
    public PickClassDurationContentAction(boolean firstFlag, boolean secondFlag, LoginContract.State state, rb.c_2 callback, int changedFlags) {
        this.kind = 3;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.subject = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Toolbar form: kind is fixed at 2, and the two rb.a arguments go to callback and subject in
     * that order, the same order the kind 2 branch passes them on.
     */
    public PickClassDurationContentAction(boolean firstFlag, boolean secondFlag, rb.a callback, rb.a subject, int changedFlags) {
        this.kind = 2;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.subject = subject;
        this.changedFlags = changedFlags;
    }
}
