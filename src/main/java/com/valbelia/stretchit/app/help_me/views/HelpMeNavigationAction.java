/*
 * Ties a HelpMeNavigation to a selector, so one rb.c_2 class serves as eleven integer-selection
 * handlers. Each call unboxes the integer argument and passes it, together with the navigation
 * object, to the handler that the selector picks.
 */
package com.valbelia.stretchit.app.help_me.views;

import com.valbelia.stretchit.app.help_me.HelpMeNavigation;

public final class HelpMeNavigationAction implements rb.c_2 {
    public final HelpMeNavigation navigation;
    public final int value;

    public HelpMeNavigationAction(HelpMeNavigation helpMeNavigation, int index) {
        this.value = index;
        this.navigation = helpMeNavigation;
    }

    @Override // rb.c_2
    public final Object invoke(Object arg) {
        int index = this.value;
        // The unboxing happens before the switch, so every selector, default included, needs a
        // non-null Integer argument. For example, invoke(3) with selector 5 calls
        // HelpMe.selectionCallback5(navigation, 3).
        int intValue = ((Integer) arg).intValue();
        HelpMeNavigation helpMeNavigation = this.navigation;
        // Selectors 0 to 9 map in order to HelpMe.selectionCallback0 to selectionCallback9. Any
        // other value, such as 10 or -1, reaches HelpMeFragmentsKt.selectionCallback. A new
        // handler therefore needs its own case before default.
        switch (index) {
            case 0:
                return HelpMe.selectionCallback0(helpMeNavigation, intValue);
            case 1:
                return HelpMe.selectionCallback1(helpMeNavigation, intValue);
            case 2:
                return HelpMe.selectionCallback2(helpMeNavigation, intValue);
            case 3:
                return HelpMe.selectionCallback3(helpMeNavigation, intValue);
            case 4:
                return HelpMe.selectionCallback4(helpMeNavigation, intValue);
            case 5:
                return HelpMe.selectionCallback5(helpMeNavigation, intValue);
            case 6:
                return HelpMe.selectionCallback6(helpMeNavigation, intValue);
            case 7:
                return HelpMe.selectionCallback7(helpMeNavigation, intValue);
            case 8:
                return HelpMe.selectionCallback8(helpMeNavigation, intValue);
            case 9:
                return HelpMe.selectionCallback9(helpMeNavigation, intValue);
            default:
                return HelpMeFragmentsKt.selectionCallback(helpMeNavigation, intValue);
        }
    }
}
