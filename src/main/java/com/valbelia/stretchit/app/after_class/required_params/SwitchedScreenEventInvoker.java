/*
 * Puts two unrelated one-argument functions behind one interface, and the integer type fixed at
 * construction picks which one runs.
 */
package com.valbelia.stretchit.app.after_class.required_params;

import F3.L_2;

// Runs one of several one-argument callbacks, selected by type.
public final class SwitchedScreenEventInvoker implements rb.c_2 {
    public final int type;

    public SwitchedScreenEventInvoker(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object argument) {
        // Type 0 casts the argument to L_2 and calls navigateBack$lambda$0. Every other type
        // treats the argument as an event for ignoreEvent$lambda$3, so an argument of the wrong
        // class throws ClassCastException.
        switch (this.type) {
            case 0:
                return AfterClassPickDurationScreenKt$PickDurationScreenWrapper$1$1$1.navigateBack$lambda$0((L_2) argument);
            default:
                return AfterClassPickDurationScreenKt.ignoreEvent$lambda$3((AfterClassPickDurationContract.Event) argument);
        }
    }
}
