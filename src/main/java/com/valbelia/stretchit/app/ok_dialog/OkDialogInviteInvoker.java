/*
 * Stores the arguments of a composable call and replays them on a two-argument invoke, adding the
 * first argument cast to m_2 and the second unboxed to int. The String constructor takes kind as
 * its last parameter, and kinds 0 and 1 call the two bottom two-button dialogs. The Date
 * constructor fixes kind at 2, which calls the invite competition screen.
 */
package com.valbelia.stretchit.app.ok_dialog;

import W.m_2;

import com.valbelia.stretchit.app.competition.invite.InviteCompetitionScreenKt;

import java.util.Date;

import rb.a;
import rb.e_2;

// Kinds 0 and 1 hold strings for the two-button dialogs, kind 2 holds dates for the invite screen.
public final class OkDialogInviteInvoker implements e_2 {
    public final int kind;
    public final String title;
    /**
     * message, date and onAction are declared Object so that both constructor shapes share one set
     * of fields; invoke casts them back according to kind.
     */
    public final Object message;
    public final Object date;
    public final Object onAction;
    public final a onCancel;
    public final a onConfirm;
    public final a onDismiss;
    public final boolean isEnabled;
    public final int first;
    public final int second;

    public OkDialogInviteInvoker(String title, Date message, Date date, int first, boolean isEnabled, a onCancel, a onConfirm, a onDismiss, a onAction, int second) {
        // Fixed at 2 so that invoke casts message and date back to Date and onAction back to a.
        this.kind = 2;
        this.title = title;
        this.message = message;
        this.date = date;
        this.first = first;
        this.isEnabled = isEnabled;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.second = second;
    }

    /**
     * With any kind other than 0 or 1, invoke casts these non-null Strings to Date and throws
     * ClassCastException.
     */
    public OkDialogInviteInvoker(String title, String message, String date, String onAction, a onCancel, a onConfirm, a onDismiss, boolean isEnabled, int first, int second, int kind) {
        this.kind = kind;
        this.title = title;
        this.message = message;
        this.date = date;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.isEnabled = isEnabled;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        m_2 p0c = (m_2) p0;
        int p1i = (Integer) p1;
        // The argument order differs by branch. The dialogs take onAction as a String fourth. The
        // invite screen takes first and isEnabled right after the dates, and onAction as a
        // callback after onDismiss.
        switch (kind) {
            case 0:
                return OkDialogDismissKt.bottomTwoButtonsDialogRecompose(title, (String) message, (String) date, (String) onAction, onCancel, onConfirm, onDismiss, isEnabled, first, second, p0c, p1i);
            case 1:
                return OkDialogDismissKt.bottomTwoButtonsDialogOutlineMainRecompose(title, (String) message, (String) date, (String) onAction, onCancel, onConfirm, onDismiss, isEnabled, first, second, p0c, p1i);
            default:
                return InviteCompetitionScreenKt.inviteScreenUpdate(title, (Date) message, (Date) date, first, isEnabled, onCancel, onConfirm, onDismiss, (a) onAction, second, p0c, p1i);
        }
    }
}
