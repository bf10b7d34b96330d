/*
 * Forwards a (source, event) pair, cast to w_2 and n, to a static handler of
 * GenerateProgramAnimationFragment$onCreateView$1$1; arguments of other types throw
 * ClassCastException.
 */
package com.valbelia.stretchit.app.help_me.create_animation;

import androidx.lifecycle.n;
import androidx.lifecycle.w_2;

import rb.e_2;

public final class GenerateAnimationLifecycleAction implements e_2 {
    @Override
    public final Object invoke(Object source, Object event) {
        return GenerateProgramAnimationFragment$onCreateView$1$1.onCreateView$lambda$8$lambda$7$lambda$6((w_2) source, (n) event);
    }
}
