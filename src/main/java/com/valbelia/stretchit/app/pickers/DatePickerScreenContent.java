/*
 * Holds a Date, a coroutine scope, a sheet state, a callback and a changed value, and when invoked
 * with a m_2 and an Integer hands all of it to one of two DatePickerKt functions. The two branches
 * differ only in which function they call.
 */
package com.valbelia.stretchit.app.pickers;

import Cb.D_2;

import U.Y0_2;

import W.m_2;

import java.util.Date;

// Recomposes the date picker or its container, chosen by kind.
public final class DatePickerScreenContent implements rb.e_2 {

   public final rb.c_2 contextFunction;
   public final int changed;
   public final Y0_2 modalBottomSheetState;
   public final Date date;
   public final D_2 coroutineScope;
   public final int kind;

   /**
    * The last int is kind and the one before it is changed; both are stored once and never change.
    */
   public DatePickerScreenContent(Date date, D_2 coroutineScope, Y0_2 modalBottomSheetState, rb.c_2 contextFunction, int i, int i2) {
      this.kind = i2;
      this.date = date;
      this.coroutineScope = coroutineScope;
      this.modalBottomSheetState = modalBottomSheetState;
      this.contextFunction = contextFunction;
      this.changed = i;
   }

   @Override // rb.e_2
   public final Object invoke(Object obj, Object obj2) {
      int i = this.kind;
      // Kind 0 calls invokeDatePickerContainer and every other value calls invokeDatePicker; each
      // gets the fields in constructor order, followed by the m_2 and the unboxed int.
      switch (i) {
         case 0:
            m_2 composer = (m_2) obj;
            // A null second argument throws NullPointerException here, before any DatePickerKt
            // code runs.
            int intValue = ((Integer) obj2).intValue();
            Date date = this.date;
            D_2 coroutineScope = this.coroutineScope;
            Y0_2 modalBottomSheetState = this.modalBottomSheetState;
            rb.c_2 contextFunction = this.contextFunction;
            int i2 = this.changed;
            return DatePickerKt.invokeDatePickerContainer(date, coroutineScope, modalBottomSheetState, contextFunction, i2, composer, intValue);
         default:
            m_2 composer2 = (m_2) obj;
            int intValue2 = ((Integer) obj2).intValue();
            Date date2 = this.date;
            D_2 coroutineScope2 = this.coroutineScope;
            Y0_2 modalBottomSheetState2 = this.modalBottomSheetState;
            rb.c_2 contextFunction2 = this.contextFunction;
            int i3 = this.changed;
            return DatePickerKt.invokeDatePicker(date2, coroutineScope2, modalBottomSheetState2, contextFunction2, i3, composer2, intValue2);
      }
   }
}
