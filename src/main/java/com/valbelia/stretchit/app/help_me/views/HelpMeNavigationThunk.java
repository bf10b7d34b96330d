/*
 * Wraps a captured object and a selector as a no-argument rb.a. Most selectors pass a
 * HelpMeNavigation to a navigation callback in HelpMe or HelpMeFragmentsKt. The default instead
 * treats the captured object as a String and passes it to HelpMeFragmentsKt.textCallback.
 */
package com.valbelia.stretchit.app.help_me.views;

import com.valbelia.stretchit.app.help_me.HelpMeNavigation;

public final class HelpMeNavigationThunk implements rb.a {
    /**
     * Its type depends on value. Selectors 0 to 9 cast it to HelpMeNavigation, and every other
     * value casts it to String. A mismatch surfaces only as a ClassCastException inside invoke.
     */
    public final Object target;
    public final int value;

    public HelpMeNavigationThunk(Object captured, int index) {
        this.value = index;
        this.target = captured;
    }

    @Override // rb.a
    public final Object invoke() {
        int index = this.value;
        Object captured = this.target;
        // Selectors 0 to 5 call HelpMe.navigationCallback0 to navigationCallback5. Selectors 6 to
        // 9 call HelpMeFragmentsKt.navigationCallback0 to navigationCallback3, so the suffix is
        // the selector minus 6; for example, 8 reaches navigationCallback2.
        switch (index) {
            case 0:
                return HelpMe.navigationCallback0((HelpMeNavigation) captured);
            case 1:
                return HelpMe.navigationCallback1((HelpMeNavigation) captured);
            case 2:
                return HelpMe.navigationCallback2((HelpMeNavigation) captured);
            case 3:
                return HelpMe.navigationCallback3((HelpMeNavigation) captured);
            case 4:
                return HelpMe.navigationCallback4((HelpMeNavigation) captured);
            case 5:
                return HelpMe.navigationCallback5((HelpMeNavigation) captured);
            case 6:
                return HelpMeFragmentsKt.navigationCallback0((HelpMeNavigation) captured);
            case 7:
                return HelpMeFragmentsKt.navigationCallback1((HelpMeNavigation) captured);
            case 8:
                return HelpMeFragmentsKt.navigationCallback2((HelpMeNavigation) captured);
            case 9:
                return HelpMeFragmentsKt.navigationCallback3((HelpMeNavigation) captured);
            default:
                return HelpMeFragmentsKt.textCallback((String) captured);
        }
    }
}
