/*
 * Maps selector values 0 to 3 to one TextableSwitchKt method and three SquareLessonKt methods; any
 * other value goes to TilteWithActionViewKt.
 */
package com.valbelia.stretchit.ui.compose;

import W.m_2;

import com.valbelia.stretchit.ui.compose.modules.SquareLessonKt;
import com.valbelia.stretchit.ui.compose.modules.TilteWithActionViewKt;

import rb.e_2;

// Runs the composable picked by selector, passing the captured index.
public final class ModuleComposableDispatcher implements e_2 {
    public final int index;
    public final int selector;

    /**
     * Both parameters are ints, the first being the index and the second the selector, so swapping
     * them at a call site compiles but runs a different method.
     */
    public ModuleComposableDispatcher(int i, int selector) {
        this.selector = selector;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.selector;
        m_2 composer = (m_2) obj;
        // The second argument must be a non-null Integer or this unboxing throws before any branch
        // runs.
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                return TextableSwitchKt.previewTextableSwitchWrapper(this.index, composer, intValue);
            case 1:
                return SquareLessonKt.invokePreviewSquareLesson1(this.index, composer, intValue);
            case 2:
                return SquareLessonKt.invokePreviewSquareLesson2(this.index, composer, intValue);
            case 3:
                return SquareLessonKt.invokePreviewSquareLesson3(this.index, composer, intValue);
            default:
                return TilteWithActionViewKt.renderPreviewActivityTitleView(this.index, composer, intValue);
        }
    }
}
