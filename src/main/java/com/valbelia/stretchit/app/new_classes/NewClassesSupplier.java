/*
 * Stores only a kind and, on a no-argument invoke, returns the result of one of three static
 * calls. Kinds 0 and 1 call the two do-nothing helpers; any other kind returns the view model
 * parameters.
 */
package com.valbelia.stretchit.app.new_classes;

import rb.a;

// No-argument callback of the new classes screen, selected by kind.
public final class NewClassesSupplier implements a {
    public final int kind;

    public NewClassesSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NewClassesActivity$onCreate$1.doNothingOnBack();
            case 1:
                return NewClassesActivity$onCreate$1.doNothing();
            default:
                return NewClassesActivity.viewModelParams();
        }
    }
}
