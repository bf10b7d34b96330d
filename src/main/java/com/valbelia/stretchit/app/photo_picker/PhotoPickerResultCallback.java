/*
 * Receives a result object through b and routes it into one of four static PhotoPickerDialog
 * handlers, cast to the type the chosen handler takes.
 */
package com.valbelia.stretchit.app.photo_picker;

import android.net.Uri;

// Forwards an activity result to the dialog handler chosen by kind.
public final class PhotoPickerResultCallback implements j.b {

   public final int kind;
   public final PhotoPickerDialog dialog;

   public PhotoPickerResultCallback(PhotoPickerDialog photoPickerDialog, int i) {
      this.kind = i;
      this.dialog = photoPickerDialog;
   }

   @Override // j.b
   public final void b(Object obj) {
      // Kinds 0 and 1 expect a Boolean, while kind 2 and every other value expect a Uri; a result
      // of the wrong type throws ClassCastException before the handler runs.
      switch (this.kind) {
         case 0:
            PhotoPickerDialog.handleCameraPermissionResult(this.dialog, (Boolean) obj);
            return;
         case 1:
            PhotoPickerDialog.handleCameraPhotoResult(this.dialog, (Boolean) obj);
            return;
         case 2:
            PhotoPickerDialog.handlePickedMedia(this.dialog, (Uri) obj);
            return;
         default:
            PhotoPickerDialog.handleCropResult(this.dialog, (Uri) obj);
            return;
      }
   }
}
