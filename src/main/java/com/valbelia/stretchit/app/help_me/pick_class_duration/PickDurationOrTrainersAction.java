/*
 * Captures the arguments for either the class-duration screen or the trainers screen content and
 * calls it when invoke(composer, changed) runs, casting composer to m_2 and unboxing changed from
 * an Integer. The two constructors take the same parameter types and differ only in the order of
 * onItemAction and secondFlag, and that order alone sets kind. Kind 0 calls
 * PickClassDurationScreenKt.callPickClassDurationScreen and kind 1 calls
 * PickTrainersScreenKt.PickTrainersScreenContent. Both targets take the same argument list, so the
 * fields pass through in one fixed order.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration;

import W.m_2;

import com.valbelia.stretchit.app.help_me.pick_trainers.PickTrainersScreenKt;

import java.util.List;

public final class PickDurationOrTrainersAction implements rb.e_2 {
    // 0 renders the duration picker, otherwise the trainers picker.
    public final int kind;
    public final boolean firstFlag;
    public final List items;
    public final rb.c_2 onItemAction;
    public final boolean secondFlag;
    public final rb.a firstAction;
    public final rb.a secondAction;
    public final rb.a thirdAction;
    public final int changedFlags;

    /**
     * Overload with the item callback before secondFlag; it sets kind 0, the duration picker.
     */
    public PickDurationOrTrainersAction(boolean firstFlag, List items, rb.c_2 onItemAction, boolean secondFlag, rb.a firstAction, rb.a secondAction, rb.a thirdAction, int changedFlags) {
        this.kind = 0;
        this.firstFlag = firstFlag;
        this.items = items;
        this.onItemAction = onItemAction;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return PickClassDurationScreenKt.callPickClassDurationScreen(this.firstFlag, this.items, this.onItemAction, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, this.changedFlags, (m_2) composer, ((Integer) changed).intValue());
            // Any kind other than 0 reaches the trainers content; the only constructors set 0 or
            // 1, so this branch serves kind 1.
            default:
                return PickTrainersScreenKt.PickTrainersScreenContent(this.firstFlag, this.items, this.onItemAction, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, this.changedFlags, (m_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * With secondFlag before onItemAction this overload sets kind 1. Since a boolean and an rb.c_2
     * cannot be swapped silently, the argument order at the call site picks the overload and so
     * the screen.
     */
    public PickDurationOrTrainersAction(boolean firstFlag, List items, boolean secondFlag, rb.c_2 onItemAction, rb.a firstAction, rb.a secondAction, rb.a thirdAction, int changedFlags) {
        this.kind = 1;
        this.firstFlag = firstFlag;
        this.items = items;
        this.secondFlag = secondFlag;
        this.onItemAction = onItemAction;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.changedFlags = changedFlags;
    }
}
