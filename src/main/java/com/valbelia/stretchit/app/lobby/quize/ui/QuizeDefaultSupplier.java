/*
 * Serves many screens a no-argument default or preview callback from one class, chosen by a fixed
 * variant. Cases 0 to 4 serve the quiz content, main button and variants screens, 5 to 9 the
 * welcome screen and localization popup, 10 edit-program, 11 to 24 the OK and two-button dialogs,
 * 25 to 27 the photo picker, and the rest date-picker defaults. invoke() returns whatever the
 * selected function returns, so the result type depends on the variant.
 */
package com.valbelia.stretchit.app.lobby.quize.ui;

import com.valbelia.stretchit.app.lobby.try_class.WelcomeScreenKt;
import com.valbelia.stretchit.app.localization_pt_popup.NewFeatureLocalizationPopupActivityKt;
import com.valbelia.stretchit.app.manage_challenge.views.EditProgramScreenKt;
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss;
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismissKt;
import com.valbelia.stretchit.app.photo_picker.PhotoPickerScreenKt;
import com.valbelia.stretchit.app.pickers.DatePickerKt;

// Default and preview callbacks of several screens, selected by variant.
public final class QuizeDefaultSupplier implements rb.Function0 {
    public final int variant;

    public QuizeDefaultSupplier(int i) {
        this.variant = i;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ContentScreenKt.unitPreviewContentActionClick();
            case 1:
                // Variant 1 supplies whether the preview action is enabled rather than an action.
                return ContentScreenKt.isPreviewActionEnabled();
            case 2:
                // Variants 2 and 3 ignore the main action button's active and disabled callbacks
                // in previews.
                return MainActionButtonKt.ignorePreviewMainActionButtonActiveCallback();
            case 3:
                return MainActionButtonKt.ignorePreviewMainActionButtonDisabledCallback();
            case 4:
                return VariantsScreenKt.emptyAction();
            case 5:
                // Variants 5 to 7 give the welcome screen empty dismiss, welcome and offset
                // actions.
                return WelcomeScreenKt.emptyDismissAction();
            case 6:
                return WelcomeScreenKt.emptyWelcomeAction();
            case 7:
                return WelcomeScreenKt.emptyOffsetAction();
            case 8:
                return NewFeatureLocalizationPopupActivityKt.emptyDismiss();
            case 9:
                return NewFeatureLocalizationPopupActivityKt.emptyAction();
            case 10:
                return EditProgramScreenKt.doNothing();
            case 11:
                return ((OkDialogDismiss.Companion) null).newInstanceNoopTwo();
            case 12:
                return ((OkDialogDismiss.Companion) null).newInstanceNoopOne();
            case 13:
                return ((OkDialogDismiss.Companion) null).newInstancePositiveNoop();
            case 14:
                // Variants 14 to 24 all come from OkDialogDismissKt and mix preview and
                // non-preview actions, so only the number tells which one a dialog gets.
                return OkDialogDismissKt.previewBottomTwoButtonsDialogDismissAction();
            case 15:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogOutlineCancelAction();
            case 16:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogOutlineNoOpAction();
            case 17:
                return OkDialogDismissKt.bottomTwoButtonsDialogNoOpAction();
            case 18:
                return OkDialogDismissKt.bottomTwoButtonsDialogDismissAction();
            case 19:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogConfirmAction();
            case 20:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogNoOpAction();
            case 21:
                return OkDialogDismissKt.bottomTwoButtonsDialogOutlineMainDismissAction();
            case 22:
                return OkDialogDismissKt.bottomTwoButtonsDialogOutlineMainNoOpAction();
            case 23:
                return OkDialogDismissKt.previewOkDialogNoOpAction();
            case 24:
                return OkDialogDismissKt.previewBottomTwoButtonsDialogOutlineConfirmAction();
            case 25:
                // Variants 25 to 27 are the photo picker's no-op camera, gallery and close
                // handlers.
                return PhotoPickerScreenKt.noOpCamera();
            case 26:
                return PhotoPickerScreenKt.noOpGallery();
            case 27:
                return PhotoPickerScreenKt.noOpClose();
            case 28:
                // Variant 28 builds the picker's default date; 29 and any larger or negative value
                // build the minimum pickable date.
                return DatePickerKt.createDefaultPickerDate();
            default:
                return DatePickerKt.createMinPickableDate();
        }
    }
}
