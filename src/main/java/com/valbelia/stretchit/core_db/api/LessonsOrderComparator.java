/*
 * Two-argument function that casts both arguments to Lesson and passes them, with the stored
 * lesson list, to one of two functions. A construction-time index of 0 selects
 * CacheRepositoryImpl.compareLessonsByIndex, and any other value selects
 * LessonsUseCase.compareByPackageOrder. Both callees receive the same list.
 */
package com.valbelia.stretchit.core_db.api;

import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.services.usecases.LessonsUseCase;

import java.util.List;

import rb.Function2;

public final class LessonsOrderComparator implements Function2 {
    public final int index;
    public final List lessons;

    public LessonsOrderComparator(List list, int index) {
        this.index = index;
        this.lessons = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        // Both arguments are cast before the switch, so non-Lesson input throws ClassCastException
        // whichever strategy the index selects.
        Lesson lesson = (Lesson) obj;
        Lesson lesson2 = (Lesson) obj2;
        switch (index) {
            case 0:
                return CacheRepositoryImpl.compareLessonsByIndex(this.lessons, lesson, lesson2);
            default:
                return LessonsUseCase.compareByPackageOrder(this.lessons, lesson, lesson2);
        }
    }
}
