/*
 * Holds one event callback and, when invoked, passes it to one of five helpers chosen by lambdaId.
 * Ids 0 to 3 go to the back, skip-subscription, skip-debug and duration-continue helpers, and any
 * other id goes to TrainersViewKt.onTrainerContinue.
 */
package com.valbelia.stretchit.app.chat_onboarding.views;

import rb.Function0;
import rb.Function1;

public final class ChatOnBoardingThunk implements Function0 {
    public final int lambdaId;
    public final Function1 onEvent;

    public ChatOnBoardingThunk(Function1 onEvent, int lambdaId) {
        this.lambdaId = lambdaId;
        this.onEvent = onEvent;
    }

    @Override // rb.Function0
    public final Object invoke() {
        // The callback is only handed to the chosen helper; this class never calls it itself.
        Function1 onEvent = this.onEvent;
        switch (this.lambdaId) {
            case 0:
                return ChatOnBoardingScreenKt$ChatOnBoardingScreen$2$1$1$3.sendBackEvent(onEvent);
            case 1:
                return ChatOnBoardingScreenKt$ChatOnBoardingScreen$2$4.sendSkipSubscriptionEvent(onEvent);
            case 2:
                return ChatOnBoardingScreenKt.skipDebugScreen(onEvent);
            case 3:
                return DurationsViewKt.onDurationContinue(onEvent);
            default:
                return TrainersViewKt.onTrainerContinue(onEvent);
        }
    }
}
