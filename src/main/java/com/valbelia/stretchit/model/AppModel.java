/*
 * Contract with a single operation, logout, which takes no arguments and returns nothing.
 */
package com.valbelia.stretchit.model;

public interface AppModel {
    void logout();
}
