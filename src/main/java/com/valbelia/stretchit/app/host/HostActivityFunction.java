/*
 * Adapts a one-argument callback to the tabs-hint handlers of a HostActivity. Kind 0 treats the
 * argument as an Integer tab index, and every other kind treats it as a Boolean.
 */
package com.valbelia.stretchit.app.host;

import rb.c_2;

public final class HostActivityFunction implements c_2 {

    public final int kind;

    public final HostActivity activity;

    public HostActivityFunction(HostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing a null or wrongly typed argument throws here, before either handler runs.
        switch (this.kind) {
            case 0:
                {
                    int intValue = (Integer) obj;
                    return HostActivity$setupAfterCreate$9$2.onTabsHintTabClicked(this.activity, intValue);
                }
            default:
                {
                    boolean booleanValue = (Boolean) obj;
                    return HostActivity$setupAfterCreate$9$2.onTabsHintCloseClicked(this.activity, booleanValue);
                }
        }
    }
}
