/*
 * Gives SignActivity eight no-argument actions behind one callback type. kind picks among the
 * frame-view getter, four extra readers and three finish methods. The activity is held for the
 * callback's lifetime and passed to the chosen static method, and that method's result is
 * returned.
 */
package com.valbelia.stretchit.app.sign_module;

import rb.a;

public final class SignActivityCallback implements a {

    public final int kind;
    public final SignActivity activity;


    public SignActivityCallback(SignActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignActivity.getFrameView(this.activity);
            case 1:
                return SignActivity.readStartFromLoginExtra(this.activity);
            case 2:
                return SignActivity.readShowOnBoardingExtra(this.activity);
            case 3:
                return SignActivity.readStartFromTrialExtra(this.activity);
            case 4:
                return SignActivity.readParamExtra(this.activity);
            case 5:
                return SignActivity.finishActivity(this.activity);
            case 6:
                return SignActivity.finishFromLogin(this.activity);
            // Any kind outside 0 to 6, including negatives, ends here in finishFromRegistration.
            default:
                return SignActivity.finishFromRegistration(this.activity);
        }
    }
}
