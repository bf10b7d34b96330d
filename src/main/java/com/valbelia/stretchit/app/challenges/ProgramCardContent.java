/*
 * Holds one of four card-rendering composable calls and runs it once a composer and an int arrive.
 * $id picks the target: 0 is CommunityHolderView with a ProgramHolder, 1 is SingleProgramView with
 * a ProgramInfo, 2 is the package view with a Package, and any other id is SquareLesson with a
 * Lesson. $item and $callback are untyped, so each branch casts them. A mismatch between the
 * stored types and $id throws ClassCastException.
 */
package com.valbelia.stretchit.app.challenges;

import W.Composer;

import cb.Function;

import com.valbelia.stretchit.app.packages.PackagesScreenKt;
import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.ui.compose.modules.SquareLessonKt;

import rb.Function0;
import rb.Function1;
import rb.Function2;

public final class ProgramCardContent implements Function2 {
    public final Function $callback;
    public final int $id;
    public final Object $item;
    /**
     * Forwarded as the second argument in every branch.
     */
    public final boolean $showComplexity;
    /**
     * changedFlags and defaultFlags are passed through unchanged in every branch, ahead of the
     * composer and the unboxed int.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ProgramCardContent(Object item, boolean showComplexity, Function callback, int changedFlags, int defaultFlags, int id) {
        this.$id = id;
        this.$item = item;
        this.$showComplexity = showComplexity;
        this.$callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                return CommunityHolderKt.recomposeCommunityHolderView((ProgramHolder) this.$item, this.$showComplexity, (Function1) this.$callback, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                Composer composer2 = (Composer) p1;
                int intValue2 = ((Number) p2).intValue();
                return SingleProgramViewKt.recomposeSingleProgramView((ProgramInfo) this.$item, this.$showComplexity, (Function1) this.$callback, this.changedFlags, this.defaultFlags, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue3 = ((Number) p2).intValue();
                // Only this branch treats the callback as a Function0; the other three expect a
                // Function1.
                return PackagesScreenKt.invokePackageView((com.valbelia.stretchit.core_lib.dataset.Package) this.$item, this.$showComplexity, (Function0) this.$callback, this.changedFlags, this.defaultFlags, composer3, intValue3);
            default:
                Composer composer4 = (Composer) p1;
                int intValue4 = ((Number) p2).intValue();
                return SquareLessonKt.invokeSquareLesson((Lesson) this.$item, this.$showComplexity, (Function1) this.$callback, this.changedFlags, this.defaultFlags, composer4, intValue4);
        }
    }
}
