/*
 * Holds one owner callback and, on a no-argument invoke, passes it to a confirm-dialog dismissal
 * helper of the localization screen. Kind 0 uses the cancel variant and every other kind uses the
 * confirm variant.
 */
package com.valbelia.stretchit.app.localization_pt_popup;

import rb.a;
import rb.c_2;

// Dialog button callback of the localization popup, selected by kind.
public final class NewFeatureLocalizationSupplier implements a {
    public final int kind;
    public final c_2 owner;

    public NewFeatureLocalizationSupplier(c_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return NewFeatureLocalizationPopupActivityKt$NewFeatureLocalizationScreen$4.dismissConfirmDialogOnCancel(owner);
            // Any value other than 0, including negatives, takes the confirm path.
            default:
                return NewFeatureLocalizationPopupActivityKt$NewFeatureLocalizationScreen$4.dismissConfirmDialogOnConfirm(owner);
        }
    }
}
