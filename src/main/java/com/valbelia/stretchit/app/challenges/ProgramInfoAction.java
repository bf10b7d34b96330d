/*
 * Captures a Function1 and a ProgramInfo into a no-argument callback. Id 0 calls
 * navigateToProgram, id 1 calls CommunityHolderKt.selectProgram, and any other id calls
 * SingleProgramViewKt.selectProgram. Each target receives both the callback and the info.
 */
package com.valbelia.stretchit.app.challenges;

import rb.Function0;
import rb.Function1;

public final class ProgramInfoAction implements Function0 {
    public final int $id;
    public final Function1 $callback;
    public final ProgramInfo $info;

    public ProgramInfoAction(Function1 callback, ProgramInfo programInfo, int id) {
        this.$id = id;
        this.$callback = callback;
        this.$info = programInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return CommunityHolderKt$CommunityHolderView$2.navigateToProgram(this.$callback, this.$info);
            case 1:
                return CommunityHolderKt.selectProgram(this.$callback, this.$info);
            default:
                return SingleProgramViewKt.selectProgram(this.$callback, this.$info);
        }
    }
}
