/*
 * Holds an untyped owner whose runtime type must match kind. Kind 0 casts it to TryClassViewModel
 * and creates the ExoPlayer; any other kind casts it to Y_2 and dismisses the dev dialog. A
 * mismatch throws ClassCastException.
 */
package com.valbelia.stretchit.app.lobby.try_class;

import W.Y_2;

import rb.a;

// No-argument callback whose owner type depends on kind.
public final class TryClassViewModelSupplier implements a {
    public final int kind;
    public final Object owner;

    public TryClassViewModelSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TryClassViewModel.createExoPlayer((TryClassViewModel) owner);
            default:
                return WelcomeScreenKt.dismissDevDialog((Y_2) owner);
        }
    }
}
