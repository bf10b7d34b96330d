/*
 * Binds one gender option on the edit profile screen. The callback, the EditProfileState and the
 * ProfileGender are captured at construction, and invoke forwards all three to one of three click
 * handlers chosen by kind.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileState;
import com.valbelia.stretchit.core_lib.dataset.ProfileGender;

import rb.c_2;

public final class ProfileGenderSupplier implements rb.a {
    // Selects which gender option handler this supplier runs
    public final int kind;
    public final c_2 callback;
    public final ProfileGender gender;
    public final EditProfileState state;

    /**
     * The parameter order is callback, state, gender, which differs from the field order. Every
     * handler receives all three unchanged.
     */
    public ProfileGenderSupplier(c_2 callback, EditProfileState editProfileState, ProfileGender profileGender, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = editProfileState;
        this.gender = profileGender;
    }

    @Override
    public final Object invoke() {
        // Kind 2 and any value outside 0 and 1 fall through to onThirdGenderOptionClick.
        switch (this.kind) {
            case 0:
                return EditProfileScreenKt.onFirstGenderOptionClick(this.callback, this.state, this.gender);
            case 1:
                return EditProfileScreenKt.onSecondGenderOptionClick(this.callback, this.state, this.gender);
            default:
                return EditProfileScreenKt.onThirdGenderOptionClick(this.callback, this.state, this.gender);
        }
    }
}
