package com.valbelia.stretchit.app.pickers;

import java.util.ArrayList;

// Returns the text of a year or day item, chosen by kind.
public final class DatePickerListInvoker implements rb.c_2 {

   public final int kind;
   public final ArrayList list;

   public DatePickerListInvoker(int i, ArrayList arrayList) {
      this.kind = i;
      this.list = arrayList;
   }

   @Override // rb.c_2
   public final Object invoke(Object obj) {
      // Unboxing happens for both kinds, so a null or non-Integer argument fails before any text
      // lookup.
      int i = this.kind;
      int intValue = ((Integer) obj).intValue();
      switch (i) {
         case 0:
            return DatePickerKt.getYearItemText(intValue, this.list);
         default:
            return DatePickerKt.getDayItemText(intValue, this.list);
      }
   }
}
