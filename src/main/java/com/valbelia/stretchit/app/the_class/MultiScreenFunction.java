/*
 * Packs twenty unrelated one-argument callbacks from the class, calorie-tracking, cache, purchase
 * and lesson UI code into one Function1 type, with the int given at construction choosing which
 * one invoke runs. Only the variant is stored, so two instances with the same variant behave
 * identically. Each call casts its argument to the type the selected function expects before
 * handing it over, and that function's result is returned as is.
 */
package com.valbelia.stretchit.app.the_class;

import U.Z0_2;

import com.valbelia.stretchit.app.track_calories.TrackCaloriesNeedScreenKt;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreenKt;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract;
import com.valbelia.stretchit.core_db.api.CacheRepositoryImpl;
import com.valbelia.stretchit.core_lib.dataset.Lesson;
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup;
import com.valbelia.stretchit.domain_repository.purchase.PurchaseRepositoryModuleKt;
import com.valbelia.stretchit.ui.components.LessonItemComposeKt;
import com.valbelia.stretchit.ui.compose.modules.SquareLessonKt;

import nc.b;

import rb.Function1;

public final class MultiScreenFunction implements Function1 {
   public final int variant;

   public MultiScreenFunction(int variant) {
      this.variant = variant;
   }

   @Override // rb.Function1
   public final Object invoke(Object value) {
      // An argument of the wrong type for the variant throws ClassCastException. For example,
      // variant 9 given a Lesson fails at the ProgramsGroup cast.
      switch (variant) {
         case 0:
            return ClassViewModel.millisToSeconds((Long)value);
         case 1:
            return TrackCaloriesNeedScreenKt.onPreviewToggled((Boolean)value);
         case 2:
            // Variants 2, 3 and 8 take the same argument type but reach three separate
            // editor-screen functions, so their numbers must not be swapped.
            return TrackCaloriesEditorScreenKt.isNotHalfExpandedFirst((Z0_2)value);
         case 3:
            return TrackCaloriesEditorScreenKt.isNotHalfExpanded((Z0_2)value);
         case 4:
            return TrackCaloriesEditorScreenKt.ignoreDateText((String)value);
         case 5:
            return TrackCaloriesEditorScreenKt.ignorePreviewEvent((TrackYourCaloriesContract.Event)value);
         case 6:
            return TrackCaloriesEditorScreenKt.ignoreHeightText((String)value);
         case 7:
            return TrackCaloriesEditorScreenKt.ignoreWeightText((String)value);
         case 8:
            return TrackCaloriesEditorScreenKt.isNotHalfExpandedSecond((Z0_2)value);
         case 9:
            return CacheRepositoryImpl.formatProgramsGroup((ProgramsGroup)value);
         case 10:
            return PurchaseRepositoryModuleKt.bindPurchasesRepository((b)value);
         case 11:
            return LessonItemComposeKt.ignoreLongTitleItem((Lesson)value);
         case 12:
            return LessonItemComposeKt.ignoreLongTitleClick((Lesson)value);
         case 13:
            return LessonItemComposeKt.ignoreLongTitleSelect((Lesson)value);
         case 14:
            return LessonItemComposeKt.ignoreLongSloganClick((Lesson)value);
         case 15:
            return LessonItemComposeKt.ignoreLongSloganItem((Lesson)value);
         case 16:
            return LessonItemComposeKt.ignoreLongSloganSelect((Lesson)value);
         case 17:
            return SquareLessonKt.consumePreviewLesson1((Lesson)value);
         case 18:
            return SquareLessonKt.consumePreviewLesson2((Lesson)value);
         // Variant 19 and every value outside 0 to 18 land here.
         default:
            return SquareLessonKt.consumePreviewLesson3((Lesson)value);
      }
   }
}
