/*
 * Routes two callback interfaces to static handlers on a single ChallengeActivity. Window inset
 * changes go to applyWindowInsets, and its return value is passed back unchanged. b casts its
 * argument to Challenge and hands it to showJoinDialog.
 */
package com.valbelia.stretchit.app.challenge;

import O1.OnApplyWindowInsetsListener;
import O1.WindowInsetsCompat;

import android.view.View;

import com.valbelia.stretchit.core_lib.dataset.Challenge;

public final class ChallengeActivityListener implements j.b, OnApplyWindowInsetsListener {
    public final ChallengeActivity this$0;

    public ChallengeActivityListener(ChallengeActivity challengeActivity) {
        this.this$0 = challengeActivity;
    }

    @Override
    public WindowInsetsCompat e(View view, WindowInsetsCompat windowInsetsCompat) {
        return ChallengeActivity.applyWindowInsets(this.this$0, view, windowInsetsCompat);
    }

    /**
     * A result that is not a Challenge makes the cast throw before showJoinDialog runs.
     */
    @Override
    public void b(Object result) {
        ChallengeActivity.showJoinDialog(this.this$0, (Challenge) result);
    }
}
