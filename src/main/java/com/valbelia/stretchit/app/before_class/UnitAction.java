/*
 * Zero-argument callback with no state that forwards to emptyAction and returns its Unit result.
 */
package com.valbelia.stretchit.app.before_class;

import rb.Function0;

public final class UnitAction implements Function0 {
    @Override
    public final Object invoke() {
        return ComposableSingletons$BeforeClassWarningScreenKt$2.emptyAction();
    }
}
