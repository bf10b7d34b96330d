/*
 * Declares four swipe-direction callbacks; the nested DefaultImpls holds a static, empty body for
 * each direction that takes the listener as its argument.
 */
package com.valbelia.stretchit.ui;

public interface OnSwipeListener {
   void onSwipeBottom();

   void onSwipeLeft();

   void onSwipeRight();

   void onSwipeTop();

   public static final class DefaultImpls {
      public static void onSwipeLeft(OnSwipeListener listener) {
      }

      public static void onSwipeRight(OnSwipeListener listener) {
      }

      public static void onSwipeTop(OnSwipeListener listener) {
      }

      public static void onSwipeBottom(OnSwipeListener listener) {
      }
   }
}
