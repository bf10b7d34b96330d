/*
 * Holds a dialog and a kind, and on invoke forwards to one of two static PhotoPickerDialog
 * methods, returning whatever that method returns.
 */
package com.valbelia.stretchit.app.photo_picker;

// Runs one of the dialog's camera actions, chosen by kind.
public final class PhotoPickerDialogInvoker implements rb.a {

   public final int kind;
   public final PhotoPickerDialog dialog;

   public PhotoPickerDialogInvoker(PhotoPickerDialog photoPickerDialog, int i) {
      this.kind = i;
      this.dialog = photoPickerDialog;
   }

   @Override // rb.a
   public final Object invoke() {
      // Only 0 selects createCameraFileUri; every other kind, including negatives, falls through
      // to launchCameraPhoto.
      switch (this.kind) {
         case 0:
            return PhotoPickerDialog.createCameraFileUri(this.dialog);
         default:
            return PhotoPickerDialog.launchCameraPhoto(this.dialog);
      }
   }
}
