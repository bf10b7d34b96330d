/*
 * A checked exception with a fixed message and a no-argument constructor.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

public final class NoInternetException extends Exception {

    public NoInternetException() {
        super("No internet connection");
    }
}
