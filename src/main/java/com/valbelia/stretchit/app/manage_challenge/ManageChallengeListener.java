/*
 * Reports how a challenge edit ended: onSaved receives a JoinedChallengeWrapper, and onCanceled
 * receives an untyped object.
 */
package com.valbelia.stretchit.app.manage_challenge;

import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper;

public interface ManageChallengeListener {
    void onSaved(JoinedChallengeWrapper program);

    void onCanceled(Object program);
}
