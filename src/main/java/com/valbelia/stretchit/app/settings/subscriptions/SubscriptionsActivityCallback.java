/*
 * A stateless no-argument invoke that returns whatever SubscriptionsActivity.doNothingConfirm
 * returns.
 */
package com.valbelia.stretchit.app.settings.subscriptions;

import rb.a;

public final class SubscriptionsActivityCallback implements a {
    @Override
    public final Object invoke() {
        return SubscriptionsActivity.doNothingConfirm();
    }
}
