/*
 * Packages a text, an enabled flag, a click action and an int, and renders them later through a
 * two-argument function. The two constructors differ only in whether the String or the boolean
 * comes first, and that order fixes lambdaId. With the boolean first the id is 0, which calls
 * DrumPickerViewKt.actionButton. With the String first the id is 1, which calls
 * Special1PaywallKt.monthlyPriceEntry.
 */
package com.valbelia.stretchit.app.chat_onboarding.views;

import W.Composer;

import com.valbelia.stretchit.app.special_offers.Special1PaywallKt;

import rb.Function0;
import rb.Function2;

public final class DrumPickerContent implements Function2 {
    /**
     * Only the constructors assign this field, so it is always 0 or 1.
     */
    public final int lambdaId;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public DrumPickerContent(boolean enabled, String text, Function0 onClick, int changed) {
        this.lambdaId = 0;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // rb.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        int id = this.lambdaId;
        Function0 onClick = this.onClick;
        int changed = this.changed;
        String text = this.text;
        boolean enabled = this.enabled;
        Composer composer = (Composer) composerArg;
        // The second argument must be a boxed Integer. Its unboxed value becomes the last argument
        // of the chosen helper.
        int intValue = ((Integer) forceArg).intValue();
        switch (id) {
            case 0:
                return DrumPickerViewKt.actionButton(text, enabled, onClick, changed, composer, intValue);
            default:
                return Special1PaywallKt.monthlyPriceEntry(text, enabled, onClick, changed, composer, intValue);
        }
    }

    public DrumPickerContent(String text, boolean enabled, Function0 onClick, int changed) {
        this.lambdaId = 1;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }
}
