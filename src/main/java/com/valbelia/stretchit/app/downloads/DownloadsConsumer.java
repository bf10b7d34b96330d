/*
 * A one-argument j.b callback bound to a DownloadsActivity. Its b method casts the value to
 * Integer and hands it, with the activity, to onSubscriptionResult$lambda_4 for kind 0 or to
 * onSignResult$lambda_1 for any other kind.
 */
package com.valbelia.stretchit.app.downloads;

import j.b;

public final class DownloadsConsumer implements b {
    public final int $kind;
    public final DownloadsActivity $activity;

    public DownloadsConsumer(DownloadsActivity activity, int kind) {
        this.$kind = kind;
        this.$activity = activity;
    }

    @Override
    public final void b(Object obj) {
        switch (this.$kind) {
            case 0:
                DownloadsActivity.onSubscriptionResult$lambda_4(this.$activity, (Integer) obj);
                break;
            default:
                DownloadsActivity.onSignResult$lambda_1(this.$activity, (Integer) obj);
                break;
        }
    }
}
