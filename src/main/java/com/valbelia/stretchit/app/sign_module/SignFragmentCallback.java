/*
 * Lets SignFragment expose three no-argument actions through one callback type, chosen by kind and
 * applied to the held fragment.
 */
package com.valbelia.stretchit.app.sign_module;

import rb.a;

public final class SignFragmentCallback implements a {

    public final int kind;
    public final SignFragment fragment;


    public SignFragmentCallback(SignFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignFragment.invokeLoginSigned(this.fragment);
            case 1:
                return SignFragment.findFrameView(this.fragment);
            // Kind 2 and every other unmatched value run invokeRegistrationSigned.
            default:
                return SignFragment.invokeRegistrationSigned(this.fragment);
        }
    }
}
