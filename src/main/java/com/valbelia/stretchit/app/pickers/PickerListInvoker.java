/*
 * Turns an index into an item of the stored list through the date, height or weight helper chosen
 * by kind, so one class serves all three pickers.
 */
package com.valbelia.stretchit.app.pickers;

import java.util.List;

// Returns an item of the date, height or weight list, chosen by kind.
public final class PickerListInvoker implements rb.c_2 {

   public final int kind;
   public final List list;

   public PickerListInvoker(List list, int i) {
      this.kind = i;
      this.list = list;
   }

   @Override // rb.c_2
   public final Object invoke(Object obj) {
      int i = this.kind;
      int intValue = ((Integer) obj).intValue();
      // 0 gives month text, 1 goes to HeightPickerKt.itemAt, and any other value to
      // WeightPickerKt.getListItem; each receives the index first and the list second.
      switch (i) {
         case 0:
            return DatePickerKt.getMonthItemText(intValue, this.list);
         case 1:
            return HeightPickerKt.itemAt(intValue, this.list);
         default:
            return WeightPickerKt.getListItem(intValue, this.list);
      }
   }
}
