/*
 * Declares one operation that takes a registration token string.
 */
package com.valbelia.stretchit.core_lib.modules.domain;

public interface FcmRepository {
    void sendRegistrationToServer(String token);
}
