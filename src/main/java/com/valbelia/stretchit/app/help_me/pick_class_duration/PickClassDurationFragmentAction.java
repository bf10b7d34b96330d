/*
 * Holds a PickClassDurationFragment and a kind so that a no-argument invoke() runs one of three
 * fragment callbacks. Kinds 0 and 1 call onCreateView handlers, and any other kind calls
 * PickClassDurationFragment.viewModel_delegate$lambda$4, each with the stored fragment.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration;

public final class PickClassDurationFragmentAction implements rb.a {
    // Selects which fragment callback invoke() runs.
    public final int kind;
    public final PickClassDurationFragment fragment;

    public PickClassDurationFragmentAction(PickClassDurationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PickClassDurationFragment$onCreateView$1$1.onCreateView$lambda$1$lambda$0(this.fragment);
            case 1:
                return PickClassDurationFragment$onCreateView$1$1.onCreateView$lambda$3$lambda$2(this.fragment);
            // Anything other than 0 or 1 reaches this branch, so no kind value throws.
            default:
                return PickClassDurationFragment.viewModel_delegate$lambda$4(this.fragment);
        }
    }
}
