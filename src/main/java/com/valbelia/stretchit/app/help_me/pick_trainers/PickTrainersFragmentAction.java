/*
 * Stores one captured object and a selector, so one rb.a class can act as four different
 * no-argument callbacks. invoke casts the captured object to the type that the chosen target
 * needs, then forwards it.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers;

public final class PickTrainersFragmentAction implements rb.a {
    /**
     * The type of target depends on value. Selectors 0, 1 and 2 cast it to PickTrainersFragment,
     * and every other selector casts it to rb.a. A mismatch is not caught when the object is
     * built; it throws ClassCastException only when invoke runs.
     */
    public final Object target;
    public final int value;

    public PickTrainersFragmentAction(Object captured, int index) {
        this.value = index;
        this.target = captured;
    }

    @Override // rb.a
    public final Object invoke() {
        int index = this.value;
        Object captured = this.target;
        switch (index) {
            case 0:
                return PickTrainersFragment$onCreateView$1$1.fragmentCallback0((PickTrainersFragment) captured);
            case 1:
                return PickTrainersFragment$onCreateView$1$1.fragmentCallback1((PickTrainersFragment) captured);
            case 2:
                return PickTrainersFragment.fragmentCallback((PickTrainersFragment) captured);
            default:
                return PickTrainersScreenKt$TrainerView$1.invokeCallback((rb.a) captured);
        }
    }
}
