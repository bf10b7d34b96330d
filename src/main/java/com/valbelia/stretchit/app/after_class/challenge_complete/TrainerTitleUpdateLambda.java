/*
 * Stores four untyped values and, on invoke, casts them to the parameters of one of three
 * handlers. Two are program-completed handlers that take a view model, a host, a yb.e_2 target and
 * a Context in field order. The third is a date-picker confirm handler, which receives host,
 * environment, receiver and target in that order as D_2, Y0_2, rb.c_2 and Y_2.
 */
package com.valbelia.stretchit.app.after_class.challenge_complete;

import Cb.D_2;

import U.Y0_2;

import W.Y_2;

import android.content.Context;

import androidx.fragment.app.N_2;

import com.valbelia.stretchit.app.pickers.DatePickerKt;

public final class TrainerTitleUpdateLambda implements rb.a {
    public final int variant;
    public final Object receiver;
    public final Object host;
    public final Object target;
    public final Object environment;

    public TrainerTitleUpdateLambda(Object receiver, Object host, Object target, Object environment, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.host = host;
        this.target = target;
        this.environment = environment;
    }

    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AfterClassChallengeCompletedActivityKt.onProgramCompletedPrimary((ProgramCompletedViewModel) this.receiver, (N_2) this.host, (yb.e_2) this.target, (Context) this.environment);
            case 1:
                return AfterClassChallengeCompletedActivityKt.onProgramCompletedSecondary((ProgramCompletedViewModel) this.receiver, (N_2) this.host, (yb.e_2) this.target, (Context) this.environment);
            // Any variant other than 0 or 1 reaches the date-picker handler.
            default:
                return DatePickerKt.onDatePickerConfirm((D_2) this.host, (Y0_2) this.environment, (rb.c_2) this.receiver, (Y_2) this.target);
        }
    }
}
