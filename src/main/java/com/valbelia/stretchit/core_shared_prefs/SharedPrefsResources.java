/*
 * Holder class with no members; the private constructor blocks instantiation.
 */
package com.valbelia.stretchit.core_shared_prefs;

public final class SharedPrefsResources {
    private SharedPrefsResources() {
    }
}
