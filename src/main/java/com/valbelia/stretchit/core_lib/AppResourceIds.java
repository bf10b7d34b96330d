/*
 * Declares no members, and its private constructor prevents instances.
 */
package com.valbelia.stretchit.core_lib;

public final class AppResourceIds {
    private AppResourceIds() {
    }
}
