/*
 * Adapts GenerateProgramAnimationScreenKt.GenerateAnimationScreen$lambda$0 to a no-argument
 * invoke() that returns its result unchanged.
 */
package com.valbelia.stretchit.app.help_me.create_animation;

import rb.a;

public final class GenerateAnimationScreenAction implements a {
    @Override
    public final Object invoke() {
        return GenerateProgramAnimationScreenKt.GenerateAnimationScreen$lambda$0();
    }
}
