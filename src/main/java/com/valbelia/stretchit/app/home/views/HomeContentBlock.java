/*
 * Captures an int, flags, a boolean and a callback so that a later invoke can pass them, with the
 * m_2 value and the changed Integer, to one of six static composables picked by variant.
 */
package com.valbelia.stretchit.app.home.views;

import W.m_2;

import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButtonKt;
import com.valbelia.stretchit.app.settings.notifications.NotificationsActivityKt;
import com.valbelia.stretchit.ui.compose.ScrollableToolbarKt;
import com.valbelia.stretchit.ui.compose.TextableSwitchKt;
import com.valbelia.stretchit.ui.compose.UiKt;

public final class HomeContentBlock implements rb.e_2 {
    public final int variant;
    public final int value;
    public final boolean flag;
    /**
     * Typed as cb.c_2 so that one field serves both constructors. Invoke casts it to rb.a in
     * variants 0 to 4 and to rb.e_2 in the default branch, so the callback's actual type must
     * match the variant or a ClassCastException follows.
     */
    public final cb.c_2 callback;
    public final int flags;

    /**
     * Takes an rb.a callback, which fits variants 0 to 4 because those branches cast the callback
     * to rb.a.
     */
    public HomeContentBlock(int value, int flags, int variant, rb.a callback, boolean flag) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        m_2 composer = (m_2) composerValue;
        int intValue = ((Integer) changedValue).intValue();
        switch (this.variant) {
            case 0:
                return SearchNewPlaceHintKt.invokeSearchNewPlaceHint(this.value, this.flags, this.flag, (rb.a) this.callback, composer, intValue);
            case 1:
                return MainActionButtonKt.invokeMainActionButton(this.value, this.flags, this.flag, (rb.a) this.callback, composer, intValue);
            case 2:
                return NotificationsActivityKt.invokeCheckBoxLambda(this.value, this.flags, this.flag, (rb.a) this.callback, composer, intValue);
            case 3:
                return ScrollableToolbarKt.invokeScrollableToolbar(this.value, this.flags, this.flag, (rb.a) this.callback, composer, intValue);
            case 4:
                return TextableSwitchKt.textableSwitchWrapper(this.value, this.flags, this.flag, (rb.a) this.callback, composer, intValue);
            default:
                // The default branch passes its arguments in a different order, with the flag
                // first and the callback second, and casts the callback to rb.e_2.
                return UiKt.invokeUiContent(this.flag, (rb.e_2) this.callback, this.value, this.flags, composer, intValue);
        }
    }

    /**
     * Accepts any cb.c_2, so the caller must pick a variant whose branch cast matches the callback
     * passed in.
     */
    public HomeContentBlock(boolean flag, cb.c_2 callback, int value, int flags, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.callback = callback;
        this.value = value;
        this.flags = flags;
    }
}
