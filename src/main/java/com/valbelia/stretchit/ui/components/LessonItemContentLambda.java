/*
 * Composable content callback that captures a lesson, three state flags, three c_2 callbacks, two
 * display flags, an index and a count. On each invoke it passes them all, together with the
 * composer and an int, to LessonItemComposeKt.updateClassItem and returns that call's result.
 */
package com.valbelia.stretchit.ui.components;

import androidx.compose.runtime.Composer;

import com.valbelia.stretchit.core_lib.dataset.Lesson;

import rb.c_2;

import kotlin.jvm.functions.Function2;

public final class LessonItemContentLambda implements Function2 {
    public final boolean $isEnabled;
    public final boolean $isFavorite;
    public final boolean $isSelected;
    public final Lesson $lesson;
    public final int $itemCount;
    public final int $itemIndex;
    public final c_2 $onClick;
    public final c_2 $onInfoClick;
    public final c_2 $onLongClick;
    public final boolean $showBadge;
    public final boolean $showDivider;

    public LessonItemContentLambda(Lesson lesson, boolean isEnabled, boolean isSelected, boolean isFavorite, c_2 onClick, c_2 onLongClick, c_2 onInfoClick, boolean showBadge, boolean showDivider, int itemIndex, int itemCount) {
        this.$lesson = lesson;
        this.$isEnabled = isEnabled;
        this.$isSelected = isSelected;
        this.$isFavorite = isFavorite;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onInfoClick = onInfoClick;
        this.$showBadge = showBadge;
        this.$showDivider = showDivider;
        this.$itemIndex = itemIndex;
        this.$itemCount = itemCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object obj) {
        // Arguments go out in constructor order. Several neighbours share a type (three booleans,
        // three c_2 callbacks, two ints), so reordering either list would still compile but
        // silently swap meanings, for example itemCount being passed where itemIndex belongs.
        return LessonItemComposeKt.updateClassItem(this.$lesson, this.$isEnabled, this.$isSelected, this.$isFavorite, this.$onClick, this.$onLongClick, this.$onInfoClick, this.$showBadge, this.$showDivider, this.$itemIndex, this.$itemCount, (Composer) composer, ((Integer) obj).intValue());
    }
}
