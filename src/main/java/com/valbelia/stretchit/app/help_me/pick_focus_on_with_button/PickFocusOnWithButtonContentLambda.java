/*
 * Holds the arguments for one of two screen functions until invoke supplies two more, and kind is
 * set by whichever constructor built the object. The List/Set constructor sets kind 0 and passes
 * the list, the set and three actions to the help-me focus button screen. The NotificationsState
 * constructor sets kind 1 and passes the state and four actions to the notifications screen. The
 * extra field holds the Set for kind 0 but the fourth action for kind 1, so invoke casts it to
 * match the kind.
 */
package com.valbelia.stretchit.app.help_me.pick_focus_on_with_button;

import W.m_2;

import com.valbelia.stretchit.app.settings.notifications.NotificationsActivityKt;
import com.valbelia.stretchit.app.settings.notifications.NotificationsState;

import java.util.List;
import java.util.Set;

import rb.a;
import rb.e_2;

public final class PickFocusOnWithButtonContentLambda implements e_2 {
    public final int changed;
    public final Object data;
    public final Object extra;
    public final a onFirst;
    public final a onSecond;
    public final a onThird;
    public final int kind;

    public PickFocusOnWithButtonContentLambda(List list, Set set, a function0, a function02, a function03, int i10) {
        this.kind = 0;
        this.data = list;
        this.extra = set;
        this.onFirst = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.changed = i10;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        // Each constructor assigns kind directly as 0 or 1, so the default branch serves only the
        // notifications case.
        switch (this.kind) {
            case 0:
                m_2 composer = (m_2) obj;
                int intValue = (Integer) obj2;
                return PickFocusOnWithButtonFragmentKt.recomposeHelpMeChooseFocusButtonScreen((List) this.data, (Set) this.extra, this.onFirst, this.onSecond, this.onThird, this.changed, composer, intValue);
            default:
                m_2 composer2 = (m_2) obj;
                int intValue2 = (Integer) obj2;
                // extra is passed after onFirst, onSecond and onThird, which matches where the
                // second constructor stored its fourth action.
                return NotificationsActivityKt.invokeNotificationsScreenLambda((NotificationsState) this.data, this.onFirst, this.onSecond, this.onThird, (a) this.extra, this.changed, composer2, intValue2);
        }
    }

    public PickFocusOnWithButtonContentLambda(NotificationsState notificationsState, a function0, a function02, a function03, a function04, int i10) {
        this.kind = 1;
        this.data = notificationsState;
        this.onFirst = function0;
        this.onSecond = function02;
        this.onThird = function03;
        this.extra = function04;
        this.changed = i10;
    }
}
