/*
 * Packs a PickRemindersFragment and a fixed selector into one rb.a object, so a single class can
 * stand for three no-argument callbacks. Calling invoke hands the fragment to the
 * PickRemindersFragment$onCreateView$1$1 method that the selector picks.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders;

public final class PickRemindersFragmentAction implements rb.a {
    public final PickRemindersFragment fragment;
    /**
     * The selector is set once in the constructor. 0 calls fragmentCallback0 and 1 calls
     * fragmentCallback1. Any other number, for example 2, 7 or -1, falls to fragmentCallback2.
     */
    public final int value;

    public PickRemindersFragmentAction(PickRemindersFragment pickRemindersFragment, int index) {
        this.value = index;
        this.fragment = pickRemindersFragment;
    }

    @Override // rb.a
    public final Object invoke() {
        int index = this.value;
        PickRemindersFragment pickRemindersFragment = this.fragment;
        switch (index) {
            case 0:
                return PickRemindersFragment$onCreateView$1$1.fragmentCallback0(pickRemindersFragment);
            case 1:
                return PickRemindersFragment$onCreateView$1$1.fragmentCallback1(pickRemindersFragment);
            default:
                return PickRemindersFragment$onCreateView$1$1.fragmentCallback2(pickRemindersFragment);
        }
    }
}
