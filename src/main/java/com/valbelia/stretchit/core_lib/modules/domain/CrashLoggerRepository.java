/*
 * Declares a single hook for reporting an Exception.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

public interface CrashLoggerRepository {

    void sendError(Exception error);
}
