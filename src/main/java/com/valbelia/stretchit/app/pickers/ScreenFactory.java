/*
 * Maps an integer kind to one of thirty static calls across the date, height and weight pickers,
 * status points, gallery, search, settings, sign module, class and calorie screens and the yes/no
 * dialog, and returns whatever that call returns. It holds no other state, so one instance gives
 * the same branch on every invocation.
 */
package com.valbelia.stretchit.app.pickers;

import com.valbelia.stretchit.app.point_status.StatusPointsScreenKt;
import com.valbelia.stretchit.app.progress_gallery.views.GalleryItemKt;
import com.valbelia.stretchit.app.search.views.SearchNewFeatureKt;
import com.valbelia.stretchit.app.settings.SettingsActivity;
import com.valbelia.stretchit.app.settings.language.LanguageScreenKt;
import com.valbelia.stretchit.app.settings.notifications.NotificationsActivityKt;
import com.valbelia.stretchit.app.settings.settings.SettingsScreenKt;
import com.valbelia.stretchit.app.sign_module.forgot.HostForgotPasswordFragment;
import com.valbelia.stretchit.app.sign_module.registration.HostRegistrationFragment;
import com.valbelia.stretchit.app.the_class.ClassActivity;
import com.valbelia.stretchit.app.track_calories.TrackCaloriesNeedScreenKt;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreenKt;
import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialogKt;

// Runs one of many argument-less actions across the app, chosen by kind.
public final class ScreenFactory implements rb.a {

   /**
    * The only field; it is fixed at construction, so each instance always takes the same branch.
    */
   public final int kind;

   public ScreenFactory(int i) {
      this.kind = i;
   }

   @Override // rb.a
   public final Object invoke() {
      // Kinds run densely from 0 to 28; any other value, including negatives or numbers past 28,
      // reaches the default and calls YesNoDialogKt.emptyPreviewActionTwo.
      switch (this.kind) {
         case 0:
            // The return value depends on kind: kind 0 calls createMaxPickableDate, kind 4
            // createPlaceholderDrawable and kind 23 createHttpDataSourceFactory, so callers get
            // whatever type the chosen function returns.
            return DatePickerKt.createMaxPickableDate();
         case 1:
            return HeightPickerKt.emptyAction();
         case 2:
            return WeightPickerKt.noOpAction();
         case 3:
            return StatusPointsScreenKt.invokePreviewDone();
         case 4:
            return GalleryItemKt.createPlaceholderDrawable();
         case 5:
            return SearchNewFeatureKt.previewCloseAction();
         case 6:
            return SettingsActivity.takeInvitesContainer();
         case 7:
            return LanguageScreenKt.doNothing();
         case 8:
            // Kinds 8 to 11 call four NotificationsActivityKt functions whose name suffixes run
            // 10, 12, 14, 16; the kind number does not match the suffix.
            return NotificationsActivityKt.invokePreviewNoOp10();
         case 9:
            return NotificationsActivityKt.invokePreviewNoOp12();
         case 10:
            return NotificationsActivityKt.invokePreviewNoOp14();
         case 11:
            return NotificationsActivityKt.invokePreviewNoOp16();
         case 12:
            // Kinds 12 to 19 cover eight SettingsScreenKt functions, but not in suffix order: 12
            // to 17 take suffixes 28 to 38, and 18 and 19 take 24 and 26.
            return SettingsScreenKt.previewNoOpAction28();
         case 13:
            return SettingsScreenKt.previewNoOpAction30();
         case 14:
            return SettingsScreenKt.previewNoOpAction32();
         case 15:
            return SettingsScreenKt.previewNoOpAction34();
         case 16:
            return SettingsScreenKt.previewNoOpAction36();
         case 17:
            return SettingsScreenKt.previewNoOpAction38();
         case 18:
            return SettingsScreenKt.previewNoOpAction24();
         case 19:
            return SettingsScreenKt.previewNoOpAction26();
         case 20:
            // Kinds 20 to 22 go to the two sign module fragments: one call to the forgot-password
            // host and two to the registration host.
            return HostForgotPasswordFragment.emptyCallback();
         case 21:
            return HostRegistrationFragment.provideUnit();
         case 22:
            return HostRegistrationFragment.provideUnitAlt();
         case 23:
            return ClassActivity.createHttpDataSourceFactory();
         case 24:
            return TrackCaloriesNeedScreenKt.onPreviewClicked();
         case 25:
            return TrackCaloriesEditorScreenKt.emptyPreviewAction();
         case 26:
            // Kinds 26 to 28 and the default all land in YesNoDialogKt, each on a different
            // function.
            return YesNoDialogKt.emptyActionOne();
         case 27:
            return YesNoDialogKt.emptyActionTwo();
         case 28:
            return YesNoDialogKt.emptyPreviewActionOne();
         default:
            return YesNoDialogKt.emptyPreviewActionTwo();
      }
   }
}
