/*
 * Wraps a BootstrapActivity and an id into a no-argument callback. Id 0 calls primaryAction and
 * every other id, including negatives, calls secondaryAction. The chosen method's result is
 * returned as is.
 */
package com.valbelia.stretchit.app.bootstrap;

import rb.Function0;

public final class BootstrapActivityAction implements Function0 {
    public final int $id;
    public final BootstrapActivity this$0;

    public BootstrapActivityAction(BootstrapActivity bootstrapActivity, int id) {
        this.$id = id;
        this.this$0 = bootstrapActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return BootstrapActivity.primaryAction(this.this$0);
            default:
                return BootstrapActivity.secondaryAction(this.this$0);
        }
    }
}
