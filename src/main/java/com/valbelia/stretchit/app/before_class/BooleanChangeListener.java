/*
 * Adapts a one-argument call to ignoreBoolean by unboxing the argument as a Boolean; a null or
 * non-Boolean argument throws before ignoreBoolean runs.
 */
package com.valbelia.stretchit.app.before_class;

import rb.Function1;

public final class BooleanChangeListener implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return ComposableSingletons$BeforeClassWarningScreenKt$2.ignoreBoolean(((Boolean) p1).booleanValue());
    }
}
