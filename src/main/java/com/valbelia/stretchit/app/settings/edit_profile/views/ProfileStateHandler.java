/*
 * Turns a text-field String into an edit profile update. The argument is cast to String and
 * passed, with the stored callback and EditProfileState, to onFirstTextChanged for kind 0 or to
 * onSecondTextChanged for any other kind.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views;

import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileState;

import rb.c_2;

public final class ProfileStateHandler implements c_2 {
    // Selects which text change handler this instance forwards to
    public final int kind;
    public final c_2 callback;
    public final EditProfileState state;

    public ProfileStateHandler(c_2 callback, EditProfileState editProfileState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = editProfileState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails the cast with ClassCastException before either handler runs,
        // while null passes the cast.
        switch (this.kind) {
            case 0:
                EditProfileState editProfileState = this.state;
                String it = (String) obj;
                c_2 function = this.callback;
                return EditProfileScreenKt.onFirstTextChanged(function, editProfileState, it);
            default:
                EditProfileState editProfileState2 = this.state;
                String it2 = (String) obj;
                c_2 function2 = this.callback;
                return EditProfileScreenKt.onSecondTextChanged(function2, editProfileState2, it2);
        }
    }
}
