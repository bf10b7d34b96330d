/*
 * Lets one rb.c_2 class stand for two one-argument text handlers in
 * PickRemindersScreenKt$PickRemindersScreen$1$1$2, chosen by a selector fixed at construction.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders;

public final class PickRemindersStringAction implements rb.c_2 {
    public final int value;

    public PickRemindersStringAction(int index) {
        this.value = index;
    }

    @Override // rb.c_2
    public final Object invoke(Object arg) {
        int index = this.value;
        // The cast runs before the switch, so any non-String argument throws ClassCastException
        // whatever the selector is. A null argument passes the cast. Selector 0 calls
        // textCallback0 and every other value calls textCallback1.
        String text = (String) arg;
        switch (index) {
            case 0:
                return PickRemindersScreenKt$PickRemindersScreen$1$1$2.textCallback0(text);
            default:
                return PickRemindersScreenKt$PickRemindersScreen$1$1$2.textCallback1(text);
        }
    }
}
