/*
 * Sends a no-argument invoke to one of five static helpers, each given the stored fragment. Kinds
 * 0 to 2 go to the start-training, sign-in and switch-environment click helpers, kind 3 resolves
 * the view model, and any other value resolves the video source.
 */
package com.valbelia.stretchit.app.lobby.try_class;

import rb.a;

// No-argument callback of the try class fragment, selected by kind.
public final class TryClassFragmentSupplier implements a {
    public final int kind;
    public final TryClassFragment fragment;

    public TryClassFragmentSupplier(TryClassFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return TryClassFragment$onCreateView$1$1.onStartTrainingClick(fragment);
            case 1:
                return TryClassFragment$onCreateView$1$1.onSignInClick(fragment);
            case 2:
                return TryClassFragment$onCreateView$1$1.onSwitchEnvClick(fragment);
            case 3:
                return TryClassFragment.resolveViewModel(fragment);
            // Kinds below 0 or above 4 also end up here.
            default:
                return TryClassFragment.resolveVideoSource(fragment);
        }
    }
}
