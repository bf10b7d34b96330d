/*
 * Holds four values and a selector so one rb.e_2 object can redraw either of two screens. invoke
 * passes the stored flag, sale, callback and count, followed by its two arguments, to
 * DoYouWantSubscribeScreenKt.recomposeContent for selector 0 or
 * PhotoPickerScreenKt.recomposeContent for any other value.
 */
package com.valbelia.stretchit.app.help_me.subscripe;

import W.m_2;

import com.valbelia.stretchit.app.photo_picker.PhotoPickerScreenKt;

public final class SubscribeScreenContent implements rb.e_2 {
    public final int $count;
    public final int $flag;
    public final rb.a $on;
    public final int $sale;
    /**
     * Selector that picks the target. 0 goes to DoYouWantSubscribeScreenKt, and everything else, 1
     * included, goes to PhotoPickerScreenKt.
     */
    public final int value;

    public SubscribeScreenContent(int flag, int sale, rb.a on, int count, int index) {
        this.value = index;
        this.$flag = flag;
        this.$sale = sale;
        this.$on = on;
        this.$count = count;
    }

    @Override // rb.e_2
    public final Object invoke(Object arg, Object arg2) {
        int index = this.value;
        int count = this.$count;
        rb.a on = this.$on;
        switch (index) {
            case 0:
                // arg must be an m_2, and arg2 must be a non-null Integer because it is unboxed
                // with intValue. A null arg2 throws NullPointerException before the target is
                // reached.
                return DoYouWantSubscribeScreenKt.recomposeContent(this.$flag, this.$sale, on, count, (m_2) arg, ((Integer) arg2).intValue());
            default:
                return PhotoPickerScreenKt.recomposeContent(this.$flag, this.$sale, on, count, (m_2) arg, ((Integer) arg2).intValue());
        }
    }
}
