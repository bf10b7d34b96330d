/*
 * Holds a list and a c_2 callback and forwards a one-argument invoke to one of two item helpers.
 * Which helper runs is fixed by the constructor overload used, since each overload hardcodes its
 * own kind.
 */
package com.valbelia.stretchit.app.activities.views;

import I.t_2;

import com.valbelia.stretchit.app.help_me.views.PickSeekValueTemplateKt;

import java.util.List;

import rb.c_2;

public final class ActivityPhotosCallback implements c_2 {
    public final int kind;
    public final c_2 callback;
    public final List items;

    /**
     * The list-first overload sets kind 0, where the argument is cast to t_2 and handed to
     * fillPhotoItems.
     */
    public ActivityPhotosCallback(List list, c_2 callback) {
        this.kind = 0;
        this.items = list;
        this.callback = callback;
    }

    @Override // rb.c_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                c_2 callback = this.callback;
                t_2 scope = (t_2) obj;
                return ActivityPhotosViewKt.fillPhotoItems(this.items, callback, scope);
            default:
                float floatValue = ((Float) obj).floatValue();
                return PickSeekValueTemplateKt.selectIndex(this.callback, this.items, floatValue);
        }
    }

    /**
     * The callback-first overload sets kind 1, where the argument must be a Float and is unboxed
     * for selectIndex, so null throws.
     */
    public ActivityPhotosCallback(c_2 callback, List list) {
        this.kind = 1;
        this.callback = callback;
        this.items = list;
    }
}
