/*
 * Bundles the arguments of five unrelated render functions, picked by mode, so they can be
 * replayed later when invoke supplies a fresh pair of arguments. Three constructors fill the same
 * six slots, and each case casts $first, $second and $callback to what its target needs, so a slot
 * may hold an enum, a view model, a String or a callback depending on the mode.
 */
package com.valbelia.stretchit.app.activities.achievments;

import W.m_2;

import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackActivityKt;
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton;
import com.valbelia.stretchit.app.after_class.required_params.AfterClassPickDurationScreenKt;
import com.valbelia.stretchit.app.after_class.required_params.PickDuration;
import com.valbelia.stretchit.app.help_me.free_classes.FreeClassesScreenKt;
import com.valbelia.stretchit.app.special_offers.Special3and4PaywallKt;

import rb.c_2;
import rb.e_2;

public final class AchievmentsPickerFunction implements e_2 {
    public final int $mode;
    public final int $index;
    public final Object $first;
    public final Object $second;
    public final Object $callback;
    public final int $flags;

    /**
     * Suits modes whose slots hold enum values and a c_2 callback, such as the FeedbackButton
     * values of mode 1 and the PickDuration values of mode 2.
     */
    public AchievmentsPickerFunction(int index, Enum first, Enum second, c_2 callback, int flags, int mode) {
        this.$mode = mode;
        this.$index = index;
        this.$first = first;
        this.$second = second;
        this.$callback = callback;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Mode 0 reads $first as the view model and $second as an rb.a, so it is built
                // through the generic constructor rather than the enum one.
                return AllAchievementsListScreenKt.recomposeAchievementsList((AchievmentsViewModel) this.$first, (c_2) this.$callback, (rb.a) this.$second, this.$index, this.$flags, composer, intValue);
            }
            case 1: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return AfterClassFeedbackActivityKt.recomposeFeedbackButtons(this.$index, (FeedbackButton) this.$first, (FeedbackButton) this.$second, (c_2) this.$callback, this.$flags, composer, intValue);
            }
            case 2: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return AfterClassPickDurationScreenKt.recomposePickDuration(this.$index, (PickDuration) this.$first, (PickDuration) this.$second, (c_2) this.$callback, this.$flags, composer, intValue);
            }
            case 3: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Here $callback holds an rb.a, not a c_2, as set by the title constructor.
                return FreeClassesScreenKt.invokeFreeClassesToolbar((String) this.$first, (rb.a) this.$second, (rb.a) this.$callback, this.$index, this.$flags, composer, intValue);
            }
            default: {
                m_2 composer = (m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Any mode from 4 up lands here and passes the three String slots in the order
                // first, callback, second, which is the order the generic constructor takes them.
                return Special3and4PaywallKt.recomposePaywallTexts((String) this.$first, (String) this.$callback, (String) this.$second, this.$index, this.$flags, composer, intValue);
            }
        }
    }

    public AchievmentsPickerFunction(Object first, Object callback, Object second, int index, int flags, int mode) {
        this.$mode = mode;
        this.$first = first;
        this.$callback = callback;
        this.$second = second;
        this.$index = index;
        this.$flags = flags;
    }

    /**
     * Fixes mode 3 and stores onBack in $second and onClose in $callback, matching the argument
     * order of the toolbar call.
     */
    public AchievmentsPickerFunction(String title, rb.a onBack, rb.a onClose, int index, int flags) {
        this.$mode = 3;
        this.$first = title;
        this.$second = onBack;
        this.$callback = onClose;
        this.$index = index;
        this.$flags = flags;
    }
}
