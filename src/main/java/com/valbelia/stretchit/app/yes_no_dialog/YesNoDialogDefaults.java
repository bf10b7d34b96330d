/*
 * Zero-argument function that dispatches on a construction-time index to one of ten unrelated
 * no-argument factories. These come from YesNoDialogKt, ChallengeKt, State, TilteWithActionViewKt
 * and VideoListUtil. Indexes 0 through 8 each map to their own case, and 9 or any other value,
 * including negatives, reaches VideoListUtil.createLoadControl.
 */
package com.valbelia.stretchit.app.yes_no_dialog;

import com.valbelia.stretchit.core_lib.dataset.ChallengeKt;
import com.valbelia.stretchit.core_lib.dataset.State;
import com.valbelia.stretchit.ui.compose.modules.TilteWithActionViewKt;
import com.valbelia.stretchit.utils.VideoListUtil;

import rb.Function0;

public final class YesNoDialogDefaults implements Function0 {
    public final int index;

    public YesNoDialogDefaults(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return YesNoDialogKt.emptyPreviewActionThree();
            case 1:
                return ChallengeKt.createGson();
            case 2:
                return State.createUserKey();
            case 3:
                return State.createSubsKey();
            case 4:
                return TilteWithActionViewKt.doNothing();
            case 5:
                return TilteWithActionViewKt.doNothingPreview();
            case 6:
                return VideoListUtil.createHttpDataSourceFactory();
            case 7:
                return VideoListUtil.createDefaultMediaSourceFactory();
            case 8:
                return VideoListUtil.createMediaSourceFactory();
            // This branch catches every index outside 0..8, so an index with no case of its own
            // yields createLoadControl's result instead of failing.
            default:
                return VideoListUtil.createLoadControl();
        }
    }
}
