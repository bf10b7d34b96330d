/*
 * A one-argument setter whose stored target changes type with the kind. For kinds 0 to 2 the
 * target is a c_2 callback given a Tall, Weight or Date; for any other kind it is a Y_2 given a
 * password String through the change-password dialog class.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import W.Y_2;

import com.valbelia.stretchit.core_lib.dataset.Tall;
import com.valbelia.stretchit.core_lib.dataset.Weight;

import java.util.Date;

import rb.c_2;

public final class ProfileValueSetter implements c_2 {
    // Selects which value handler this instance forwards to
    public final int kind;
    /**
     * Typed as Object because its real type depends on the kind. A mismatched target fails only
     * when invoke casts it.
     */
    public final Object target;

    public ProfileValueSetter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, kind 1 with a Weight calls onWeightSelected on the stored callback; kind 3
        // or above expects a String.
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt.onHeightSelected((c_2) this.target, (Tall) obj);
            case 1:
                return EditProfileScreenKt.onWeightSelected((c_2) this.target, (Weight) obj);
            case 2:
                return EditProfileScreenKt.onDateSelected((c_2) this.target, (Date) obj);
            default:
                return ChangePasswordDialogKt$ChangePasswordDialog$1.setPassword((Y_2) this.target, (String) obj);
        }
    }
}
