/*
 * Runnable that calls one of two HostActivity refresh methods, chosen by kind.
 */
package com.valbelia.stretchit.app.host;

public final class HostActivityRunnable implements Runnable {

    public final int kind;

    public final HostActivity activity;

    public HostActivityRunnable(HostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 refreshes the tabs. Every other value takes default and refreshes the signed
        // state.
        switch (this.kind) {
            case 0:
                HostActivity.refreshTabs(this.activity);
                return;
            default:
                HostActivity.refreshSignedState(this.activity);
                return;
        }
    }
}
