/*
 * Maps a UserSubscription to the string resource id of a button label, and returns null for a null
 * argument or for UNKNOWN.
 */
package com.valbelia.stretchit.app.packages;

import com.valbelia.stretchit.R;

public final class UserSubscriptionKt {

    public static final Integer toButtonLabel(UserSubscription userSubscription) {
        if (userSubscription == null) {
            return null;
        }
        // The switch reads WhenMappings rather than the raw ordinal, so the case numbers need not
        // follow enum order. SUBSCRIBE has ordinal 1 but mapping value 3, and START_TRIAL has
        // ordinal 2 and mapping value 2. UNKNOWN's slot is never set, so it stays 0 and reaches
        // default.
        switch (WhenMappings.$EnumSwitchMapping$0[userSubscription.ordinal()]) {
            case 1:
                return Integer.valueOf(R.string.upgrade_to_yearly);
            case 2:
                return Integer.valueOf(R.string.start_1_week_free);
            case 3:
                return Integer.valueOf(R.string.subscribe_now);
            default:
                return null;
        }
    }

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array is sized from values(), so every ordinal has a slot. Each assignment is
            // guarded separately, so a constant missing at run time leaves only its own slot at 0.
            int[] mapping = new int[UserSubscription.values().length];
            try {
                mapping[UserSubscription.UPGRADE_YEARLY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[UserSubscription.START_TRIAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[UserSubscription.SUBSCRIBE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }

}
