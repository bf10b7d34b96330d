/*
 * Captures three actions and a changed value, and when invoked with a m_2 and an Integer passes
 * all of them on to one of two functions, one of them in another package.
 */
package com.valbelia.stretchit.app.photo_picker;

import W.m_2;

import com.valbelia.stretchit.ui.compose.TermsPolicyRestoreViewKt;

// Recomposes one of two screens with three actions, chosen by kind.
public final class PhotoPickerScreenContent implements rb.e_2 {

   public final int kind;
   public final int changed;
   public final rb.a onBackAction;
   public final rb.a onGalleryAction;
   public final rb.a onSnapAction;

   /**
    * Arguments come in a different order from the fields: the three actions, then changed, then
    * kind last, so swapping the two ints changes which function is called.
    */
   public PhotoPickerScreenContent(rb.a function0, rb.a function02, rb.a function03, int i, int i2) {
      this.kind = i2;
      this.onBackAction = function0;
      this.onGalleryAction = function02;
      this.onSnapAction = function03;
      this.changed = i;
   }

   @Override // rb.e_2
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0:
            m_2 composer = (m_2) obj;
            // Unboxing throws NullPointerException if the second argument is null; otherwise the
            // value is passed through unchanged as the last argument.
            int intValue = ((Integer) obj2).intValue();
            rb.a function0 = this.onBackAction;
            rb.a function02 = this.onGalleryAction;
            rb.a function03 = this.onSnapAction;
            return PhotoPickerScreenKt.updatePhotoPickerScreen(function0, function02, function03, this.changed, composer, intValue);
         // Any kind other than 0 calls termsPolicyRestoreViewWrapper instead of
         // updatePhotoPickerScreen, with the same three actions in the same positions.
         default:
            m_2 composer2 = (m_2) obj;
            int intValue2 = ((Integer) obj2).intValue();
            rb.a function04 = this.onBackAction;
            rb.a function05 = this.onGalleryAction;
            rb.a function06 = this.onSnapAction;
            return TermsPolicyRestoreViewKt.termsPolicyRestoreViewWrapper(function04, function05, function06, this.changed, composer2, intValue2);
      }
   }
}
