/*
 * Keeps a FilterConfig, a modifier, a callback and an int so that invoke() can call the equipment
 * or the trainers filter composable again. Kind 0 picks recomposeFilterEquipment, and any other
 * value picks invokeFilterTrainers. Both receive the stored values in constructor order, then the
 * cast first argument and the unboxed int.
 */
package com.valbelia.stretchit.app.filter.views;

import W.m_2;

import com.valbelia.stretchit.app.filter.FilterConfig;

import j0.q_2;

import rb.c_2;
import rb.e_2;

public final class FilterEquipmentTrainersComposable implements e_2 {
    // Selects which composable the switch in invoke() re-invokes.
    public final int kind;
    public final FilterConfig config;
    public final q_2 modifier;
    public final c_2 callback;
    public final int changed;

    public FilterEquipmentTrainersComposable(FilterConfig config, q_2 modifier, c_2 callback, int changed, int kind) {
        this.kind = kind;
        this.config = config;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        int flags = ((Integer) changedFlags).intValue();
        // Only 0 is matched, so kind 1 and kind 7 both end at invokeFilterTrainers.
        switch (this.kind) {
            case 0:
                result = FilterEquipmentKt.recomposeFilterEquipment(this.config, this.modifier, this.callback, this.changed, (m_2) composer, flags);
                break;
            default:
                result = FilterTrainersKt.invokeFilterTrainers(this.config, this.modifier, this.callback, this.changed, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
