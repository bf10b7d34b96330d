/*
 * Holder class with no members; the private constructor blocks instantiation.
 */
package com.valbelia.stretchit.core_network;

public final class NetworkResources {
    private NetworkResources() {
    }
}
