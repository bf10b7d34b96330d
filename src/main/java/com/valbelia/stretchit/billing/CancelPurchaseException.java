/*
 * Checked exception that always carries the fixed message "Cancel", with no cause and no extra
 * data.
 */
package com.valbelia.stretchit.billing;

public final class CancelPurchaseException extends Exception {
    public static final int $stable = 0;

    public CancelPurchaseException() {
        super("Cancel");
    }
}
