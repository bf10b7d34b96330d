/*
 * A checked exception that declares no fields or constructors of its own.
 */
package com.valbelia.stretchit.app.home.dataset;

public final class SubscriptionNotFoundException extends Exception {
    public static final int $stable = 0;
}
