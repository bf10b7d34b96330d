package com.valbelia.stretchit.core_lib.app;

import Fb.Y_2;
import Fb.Z_2;
import Fb.a0_2;
import Fb.b0_2;
import Fb.c0_2;
import Fb.r0_2;

import androidx.lifecycle.ViewModel;

import cb.g_2;

/**
 * Subclasses supply the mutable state through get_state and handle input in event.
 */
public abstract class MviViewModel<STATE, EVENT, EFFECT> extends ViewModel {
    private final Y_2 _effect = Fb.g0_2.b(0, 7);
    /**
     * Field initializers run in order, so _effect must stay declared above this line.
     */
    private final c0_2 effect = new a0_2(get_effect());
    /**
     * get_state is called only inside the lambda, not directly in the initializer. A direct call
     * would run before subclass fields are set.
     */
    private final g_2 state$delegate = Z4.a.G(() -> state_delegate$lambda$0(this));

    public abstract void event(EVENT event);

    public final c0_2 getEffect() {
        return this.effect;
    }

    public final r0_2 getState() {
        return (r0_2) this.state$delegate.getValue();
    }

    public final Y_2 get_effect() {
        return this._effect;
    }

    public abstract Z_2 get_state();

    private static final r0_2 state_delegate$lambda$0(MviViewModel viewModel) {
        Z_2 state = viewModel.get_state();
        return new b0_2(state);
    }
}
