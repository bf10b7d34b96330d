/*
 * Contract exposing build settings: debug flag, default API endpoint, version code and name.
 */
package com.valbelia.stretchit.core_lib.app;

public interface ApplicationBuildConfig {
    boolean getDebug();

    String getDefaultApiEndPoint();

    int getVersionCode();

    String getVersionName();
}
