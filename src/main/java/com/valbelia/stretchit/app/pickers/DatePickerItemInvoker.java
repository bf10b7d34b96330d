/*
 * Wraps a list, a state object and a listener, and turns a selected index into a call on
 * DatePickerKt's year or day selection handler with those same three values.
 */
package com.valbelia.stretchit.app.pickers;

import W.W_2;
import W.Y_2;

import java.util.ArrayList;

// Handles selection of a year or day item, chosen by kind.
public final class DatePickerItemInvoker implements rb.c_2 {

   public final W_2 programListener;
   public final ArrayList list;
   public final Y_2 mutableState;
   public final int kind;

   /**
    * kind is the last constructor argument but is assigned first; the other three are stored as
    * given and passed on in list, state, listener order.
    */
   public DatePickerItemInvoker(ArrayList arrayList, Y_2 mutableState, W_2 programListener, int i) {
      this.kind = i;
      this.list = arrayList;
      this.mutableState = mutableState;
      this.programListener = programListener;
   }

   @Override // rb.c_2
   public final Object invoke(Object obj) {
      int i = this.kind;
      int intValue = ((Integer) obj).intValue();
      // Kind 0 means year; every other value, not only 1, means day.
      switch (i) {
         case 0:
            return DatePickerKt.onYearItemSelected(this.list, this.mutableState, this.programListener, intValue);
         default:
            return DatePickerKt.onDayItemSelected(this.list, this.mutableState, this.programListener, intValue);
      }
   }
}
