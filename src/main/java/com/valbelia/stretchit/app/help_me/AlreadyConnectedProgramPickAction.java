/*
 * Wraps an AlreadyConnectedProgramPick and a kind code so that one no-argument invoke() can run
 * one of three static handlers of AlreadyConnectedProgramPick$onCreateView$1$1, each handed the
 * stored pick. Both fields are final, so each instance always runs the same handler.
 */
package com.valbelia.stretchit.app.help_me;

public final class AlreadyConnectedProgramPickAction implements rb.a {
    // Selects which of the screen callbacks invoke() runs.
    public final int kind;
    public final AlreadyConnectedProgramPick pick;

    public AlreadyConnectedProgramPickAction(AlreadyConnectedProgramPick pick, int kind) {
        this.kind = kind;
        this.pick = pick;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AlreadyConnectedProgramPick$onCreateView$1$1.onCreateView$lambda$2$lambda$0(this.pick);
            case 1:
                return AlreadyConnectedProgramPick$onCreateView$1$1.onCreateView$lambda$2$lambda$1(this.pick);
            // Any kind other than 0 or 1 falls through to onCreateView$lambda$3, so an unexpected
            // kind never throws here.
            default:
                return AlreadyConnectedProgramPick$onCreateView$1$1.onCreateView$lambda$3(this.pick);
        }
    }
}
