/*
 * Captures everything an activity list needs, namely statistics, two J_2 providers, items,
 * navigation state and five callbacks, and on each one-argument invoke forwards all of it to
 * ActivityScreenKt.activityListContent.
 */
package com.valbelia.stretchit.app.activities;

import I.t_2;

import com.valbelia.stretchit.app.activities.dataset.ActivityNavigateState;
import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics;

import java.util.List;

import rb.c_2;

import z7.J_2;

public final class ActivityScreenFunction implements c_2 {
    public final ActivityStatistics $statistics;
    public final J_2 $dataProvider;
    public final J_2 $secondaryProvider;
    public final c_2 $onEvent;
    public final rb.a $onBack;
    public final List $items;
    public final rb.a $onClick;
    public final ActivityNavigateState $navigateState;
    public final rb.a $onAction;
    public final rb.a $onDismiss;

    public ActivityScreenFunction(J_2 dataProvider, J_2 secondaryProvider, ActivityStatistics statistics, c_2 onEvent, rb.a onBack, List items, rb.a onClick, ActivityNavigateState navigateState, rb.a onAction, rb.a onDismiss) {
        this.$dataProvider = dataProvider;
        this.$secondaryProvider = secondaryProvider;
        this.$statistics = statistics;
        this.$onEvent = onEvent;
        this.$onBack = onBack;
        this.$items = items;
        this.$onClick = onClick;
        this.$navigateState = navigateState;
        this.$onAction = onAction;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        // Values go out in the same order the constructor takes them, with the argument last after
        // a cast to t_2; an argument of another type fails with ClassCastException. Since every
        // field is final, repeated invokes always pass the same captured values.
        J_2 dataProvider = this.$dataProvider;
        J_2 secondaryProvider = this.$secondaryProvider;
        return ActivityScreenKt.activityListContent(dataProvider, secondaryProvider, this.$statistics, this.$onEvent, this.$onBack, this.$items, this.$onClick, this.$navigateState, this.$onAction, this.$onDismiss, (t_2) obj);
    }
}
