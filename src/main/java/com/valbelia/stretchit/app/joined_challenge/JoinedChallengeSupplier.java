/*
 * Supplier bound to a JoinedChallengeActivity. Kind 0 returns the activity's view model
 * parameters. Any other kind returns the result of sendUpdateEvent, which is called again on every
 * invoke.
 */
package com.valbelia.stretchit.app.joined_challenge;

public final class JoinedChallengeSupplier implements rb.a {

    public final int kind;

    public final JoinedChallengeActivity activity;

    public JoinedChallengeSupplier(JoinedChallengeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return JoinedChallengeActivity.viewModelParameters(this.activity);
            default:
                return JoinedChallengeActivity.sendUpdateEvent(this.activity);
        }
    }
}
