/*
 * Holds one process-wide boolean flag behind static accessors. The flag starts false, and readers
 * see whatever value was last set.
 */
package com.valbelia.stretchit.app.home.async_loader;

public final class CacheConfigurator {
    private static boolean isStartFromLoggedUser;
    public static final CacheConfigurator INSTANCE = new CacheConfigurator();
    public static final int $stable = 8;

    private CacheConfigurator() {
    }

    public static boolean isStartFromLoggedUser() {
        return isStartFromLoggedUser;
    }

    /**
     * Overwrites the flag each time, so the last call wins.
     */
    public static void setStartFromLoggedUser(boolean isStartFromLoggedUser) {
        CacheConfigurator.isStartFromLoggedUser = isStartFromLoggedUser;
    }
}
