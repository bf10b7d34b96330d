package com.valbelia.stretchit.app.competition.create;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * One listener class serves both date pickers. Each instance's classId decides which activity
 * handler receives the picked date.
 */
public final class CreateCompetitionDateSetListener implements DatePickerDialog.OnDateSetListener {
   // 0 handles the start date, anything else the end date.
   public final int classId;
   public final CreateCompetitionActivity activity;

   public CreateCompetitionDateSetListener(CreateCompetitionActivity activity, int classId) {
      this.classId = classId;
      this.activity = activity;
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
      switch(this.classId) {
      case 0:
         CreateCompetitionActivity.onStartDateSet(this.activity, picker, year, month, dayOfMonth);
         break;
      default:
         CreateCompetitionActivity.onEndDateSet(this.activity, picker, year, month, dayOfMonth);
      }

   }
}
