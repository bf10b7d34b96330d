/*
 * Lets one class re-invoke six small label-style composables from different screens. Each takes a
 * single object, a boolean and an int, besides the two values that invoke() receives. The stored
 * value is typed only as Object, and kind decides both which composable runs and what type the
 * value is cast to. Kinds 0 to 2 and the default pass the value before the flag, and kinds 3 and 4
 * pass the flag first, matching their targets' parameter order.
 */
package com.valbelia.stretchit.app.filter.views;

import H.t_2;

import W.m_2;

import com.valbelia.stretchit.app.help_me.pick_focus_on_with_button.PickFocusOnWithButtonFragmentKt;
import com.valbelia.stretchit.app.host.views.TabsHintKt;
import com.valbelia.stretchit.app.joined_challenge.views.ProgressPhotosKt;
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant;
import com.valbelia.stretchit.core_lib.dataset.Trainer;
import com.valbelia.stretchit.ui.compose.LoaderViewKt;

import j0.q_2;

import rb.a;
import rb.e_2;

public final class FilterLabelComposable implements e_2 {
    // Selects which composable invoke() re-invokes; also decides the type of value.
    public final int kind;
    public final Object value;
    public final boolean selected;
    public final int changed;

    /**
     * Both constructors fill the same fields and differ only in parameter order, so either can be
     * used with any kind. The explicit kind argument, not the choice of constructor, decides the
     * target.
     */
    public FilterLabelComposable(Object value, boolean selected, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.selected = selected;
        this.changed = changed;
    }

    public FilterLabelComposable(boolean selected, Object value, int changed, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Object result;
        int flags = ((Integer) changedFlags).intValue();
        // A mismatch between kind and value type, such as a Trainer stored with kind 0, throws
        // ClassCastException at the cast, while null passes any cast. Every kind above 4 or below
        // 0 takes the default and treats the value as t_2.
        switch (this.kind) {
            case 0:
                result = FilterLabelViewKt.recomposeFilterLabelView((String) this.value, this.selected, this.changed, (m_2) composer, flags);
                break;
            case 1:
                result = FilterTrainersKt.invokeTrainerTitle((Trainer) this.value, this.selected, this.changed, (m_2) composer, flags);
                break;
            case 2:
                result = PickFocusOnWithButtonFragmentKt.recomposeVariantView((LabelVariant) this.value, this.selected, this.changed, (m_2) composer, flags);
                break;
            case 3:
                result = TabsHintKt.bottomArrow(this.selected, (q_2) this.value, this.changed, (m_2) composer, flags);
                break;
            case 4:
                result = ProgressPhotosKt.invokeActivityTitleView(this.selected, (a) this.value, this.changed, (m_2) composer, flags);
                break;
            default:
                result = LoaderViewKt.invokeLoaderView((t_2) this.value, this.selected, this.changed, (m_2) composer, flags);
                break;
        }
        return result;
    }
}
