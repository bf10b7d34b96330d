/*
 * Declares a single boolean query for whether the device is online.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

public interface NetworkRepository {

    boolean isOnline();
}
