/*
 * Holds no members, and code outside the class cannot instantiate it because its only constructor
 * is private.
 */
package com.valbelia.stretchit.core_db;

public final class CoreDbResources {
    private CoreDbResources() {
    }
}
