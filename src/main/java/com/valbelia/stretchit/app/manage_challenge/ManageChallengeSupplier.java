/*
 * On each no-argument invoke, returns one of three values that the stored dialog fragment's static
 * helpers produce. Kind 0 reads the joined program id, kind 1 the view model parameters, and any
 * other kind the challenge.
 */
package com.valbelia.stretchit.app.manage_challenge;

import rb.a;

// No-argument callback of the manage challenge dialog, selected by kind.
public final class ManageChallengeSupplier implements a {
    public final int kind;
    public final ManageChallengeDialogFragment fragment;

    public ManageChallengeSupplier(ManageChallengeDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ManageChallengeDialogFragment.readJoinedProgramId(fragment);
            case 1:
                return ManageChallengeDialogFragment.getViewModelParameters(fragment);
            default:
                return ManageChallengeDialogFragment.getChallenge2(fragment);
        }
    }
}
