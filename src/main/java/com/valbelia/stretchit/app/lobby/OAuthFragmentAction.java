/*
 * Wraps a fragment and a variant number into a no-argument callback that starts one OAuth sign-in
 * on that fragment and returns that call's result.
 */
package com.valbelia.stretchit.app.lobby;

// Runs one of the fragment's OAuth actions, chosen by variant.
public final class OAuthFragmentAction implements rb.Function0 {
    public final int variant;

    public final OAuthFragment fragment;

    public OAuthFragmentAction(OAuthFragment oAuthFragment, int i) {
        this.variant = i;
        this.fragment = oAuthFragment;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OAuthFragment.runFacebookAuthAction(this.fragment);
            // Any variant other than 0, for example 1 or 7, reaches the Google action, so only 0
            // selects Facebook.
            default:
                return OAuthFragment.runGoogleAuthAction(this.fragment);
        }
    }
}
