/*
 * Maps a selector, fixed at construction, to one of seven no-argument calls. 0 to 3 go to
 * NoTrainersVariantsDialogKt.dialogCallback0 to dialogCallback3. 4 and 5 go to
 * PickTrainersScreenKt.screenCallback0 and screenCallback1.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers;

public final class PickTrainersSourceAction implements rb.a {
    /**
     * The selector is not range-checked: 6, 99 and -1 all end in screenCallback2 through default.
     * A new target needs its own case placed before default, or it will be swallowed there.
     */
    public final int value;

    public PickTrainersSourceAction(int index) {
        this.value = index;
    }

    @Override // rb.a
    public final Object invoke() {
        switch (this.value) {
            case 0:
                return NoTrainersVariantsDialogKt.dialogCallback0();
            case 1:
                return NoTrainersVariantsDialogKt.dialogCallback1();
            case 2:
                return NoTrainersVariantsDialogKt.dialogCallback2();
            case 3:
                return NoTrainersVariantsDialogKt.dialogCallback3();
            case 4:
                return PickTrainersScreenKt.screenCallback0();
            case 5:
                return PickTrainersScreenKt.screenCallback1();
            default:
                return PickTrainersScreenKt.screenCallback2();
        }
    }
}
