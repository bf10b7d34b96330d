/*
 * Holds the captured arguments of one of three render functions so they can be run again with a
 * fresh pair of arguments: mode 0 targets activity content, mode 1 the height picker and any other
 * mode the weight picker. The fields are shared slots whose meaning depends on the mode, and
 * invoke casts each slot to the type its target expects.
 */
package com.valbelia.stretchit.app.activities;

import Cb.D_2;

import U.Y0_2;

import W.m_2;

import com.valbelia.stretchit.app.activities.dataset.ActivityNavigateState;
import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics;
import com.valbelia.stretchit.app.pickers.HeightPickerKt;
import com.valbelia.stretchit.app.pickers.WeightPickerKt;
import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;

import java.util.List;

import rb.c_2;
import rb.e_2;

import z7.J_2;

public final class ActivityPickerFunction implements e_2 {
    public final int $mode;
    public final Object $statistics;
    public final c_2 $onChange;
    public final Object $dataProvider;
    public final Object $secondaryProvider;
    public final List $items;
    public final Object $navigateState;
    public final int $$changed;

    /**
     * Always sets mode 0, so this constructor only serves the activity-content path.
     */
    public ActivityPickerFunction(ActivityStatistics statistics, c_2 onChange, J_2 dataProvider, J_2 secondaryProvider, List items, ActivityNavigateState navigateState, int changed) {
        this.$mode = 0;
        this.$statistics = statistics;
        this.$onChange = onChange;
        this.$dataProvider = dataProvider;
        this.$secondaryProvider = secondaryProvider;
        this.$items = items;
        this.$navigateState = navigateState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0: {
                m_2 composer = (m_2) obj;
                // The second argument is unboxed from Integer, so a null there throws
                // NullPointerException.
                int intValue = ((Integer) obj2).intValue();
                return ActivityScreenKt.recomposeActivityContent((ActivityStatistics) this.$statistics, this.$onChange, (J_2) this.$dataProvider, (J_2) this.$secondaryProvider, this.$items, (ActivityNavigateState) this.$navigateState, this.$$changed, composer, intValue);
            }
            case 1: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The picker modes read $statistics as the picked value and $navigateState as an
                // rb.a, matching how the second constructor fills those slots.
                return HeightPickerKt.recomposeHeightPicker((Tall) this.$statistics, this.$items, (D_2) this.$dataProvider, (Y0_2) this.$secondaryProvider, this.$onChange, (rb.a) this.$navigateState, this.$$changed, composer, intValue);
            }
            default: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return WeightPickerKt.recomposeWeightPicker((Weight) this.$statistics, this.$items, (D_2) this.$dataProvider, (Y0_2) this.$secondaryProvider, this.$onChange, (rb.a) this.$navigateState, this.$$changed, composer, intValue);
            }
        }
    }

    /**
     * Fills the same slots with picker data: scope goes into $dataProvider, state into
     * $secondaryProvider and onDone into $navigateState, so the field names describe only mode 0.
     * Mode 1 then needs a Tall value and any mode besides 0 and 1 a Weight value, or the cast in
     * invoke fails.
     */
    public ActivityPickerFunction(Object value, List items, D_2 scope, Y0_2 state, c_2 onChange, rb.a onDone, int changed, int mode) {
        this.$mode = mode;
        this.$statistics = value;
        this.$items = items;
        this.$dataProvider = scope;
        this.$secondaryProvider = state;
        this.$onChange = onChange;
        this.$navigateState = onDone;
        this.$$changed = changed;
    }
}
