/*
 * Routes a no-argument invoke() to one of ten static callbacks chosen by kind: 0 to 3 call the
 * NoDurationsVariantsDialogKt handlers, while 4 to 8 and every other value call
 * PickClassDurationScreenPreviewPickFirst handlers of PickClassDurationScreenKt. The class holds
 * no state besides kind, so two instances with the same kind behave alike.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration;

public final class PickClassDurationAction implements rb.a {
    // Selects which dialog or preview callback invoke() runs.
    public final int kind;

    public PickClassDurationAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NoDurationsVariantsDialogKt.m208lambda4$lambda0();
            case 1:
                return NoDurationsVariantsDialogKt.m209lambda4$lambda1();
            case 2:
                return NoDurationsVariantsDialogKt.m210lambda4$lambda2();
            case 3:
                return NoDurationsVariantsDialogKt.m211lambda4$lambda3();
            case 4:
                return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$18();
            case 5:
                return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$19();
            case 6:
                return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$20();
            case 7:
                return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$21();
            case 8:
                return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$22();
            // Kind 9 and any out-of-range value, negatives included, land here, so a wrong kind
            // quietly runs the last preview handler instead of throwing.
            default:
                return PickClassDurationScreenKt.PickClassDurationScreenPreviewPickFirst$lambda$23();
        }
    }
}
