/*
 * Supplies a composable body that shows BeforeClassWarningScreen with false as its first argument,
 * a stored Boolean listener and a stored no-argument action. Those callbacks are
 * BooleanChangeListener and UnitAction, which call back into the static ignoreBoolean and
 * emptyAction helpers here. Both helpers discard their input and return Unit.a. Each callback is
 * created and stored with b0 only when the slot read returns l_2.a; any other value read is cast
 * and reused as the callback.
 */
package com.valbelia.stretchit.app.before_class;

import W.Composer;
import W.ComposerImpl;
import W.l_2;

import cb.Unit;

import rb.Function0;
import rb.Function1;
import rb.Function2;

import com.valbelia.stretchit.app.ComposeUtils;

final class ComposableSingletons$BeforeClassWarningScreenKt$2 implements Function2 {
    public static final ComposableSingletons$BeforeClassWarningScreenKt$2 INSTANCE = new ComposableSingletons$BeforeClassWarningScreenKt$2();

    public ComposableSingletons$BeforeClassWarningScreenKt$2() {
    }

    /**
     * Public entry used by UnitAction to reach the private helper below.
     */
    public static Unit emptyAction() {
        return invoke$lambda$3$lambda$2();
    }

    /**
     * Public entry used by BooleanChangeListener; the boolean value is ignored.
     */
    public static Unit ignoreBoolean(boolean value) {
        return invoke$lambda$1$lambda$0(value);
    }

    private static final Unit invoke$lambda$1$lambda$0(boolean value) {
        return Unit.a;
    }

    private static final Unit invoke$lambda$3$lambda$2() {
        return Unit.a;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    public final void invoke(Composer composer, int changed) {
        // This is the same early-exit check as the other singleton bodies: if changed & 3 equals 2
        // and y() is true, L() runs and the screen is skipped.
        if ((changed & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return;
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // The listener slot is read under this key. The action slot is read through
        // startGroupAndGetValue under a second key.
        composerImpl2.R(918895055);
        Object remembered = composerImpl2.H();
        if (remembered == l_2.a) {
            remembered = new BooleanChangeListener();
            composerImpl2.b0(remembered);
        }
        Function1 function1 = (Function1) remembered;
        Object startGroupAndGetValue = ComposeUtils.startGroupAndGetValue(composerImpl2, false, 918895183);
        if (startGroupAndGetValue == l_2.a) {
            startGroupAndGetValue = new UnitAction();
            composerImpl2.b0(startGroupAndGetValue);
        }
        Function0 function0 = (Function0) startGroupAndGetValue;
        // q(false) is called once both callbacks are resolved and before the screen is invoked.
        composerImpl2.q(false);
        BeforeClassWarningScreenKt.BeforeClassWarningScreen(false, function1, function0, composerImpl2, 438);
    }
}
