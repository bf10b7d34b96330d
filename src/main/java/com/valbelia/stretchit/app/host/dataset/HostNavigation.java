/*
 * Single-method callback that switches the host to a tab given by its index.
 */
package com.valbelia.stretchit.app.host.dataset;

public interface HostNavigation {
    void goToTab(int tabIndex);
}
