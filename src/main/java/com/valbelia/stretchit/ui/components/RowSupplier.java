/*
 * Zero-argument callback bound to a Row. A kind of 0 runs Row.runPrimaryAction on it, any other
 * kind runs Row.runSecondaryAction, and the action's result is returned.
 */
package com.valbelia.stretchit.ui.components;

import kotlin.jvm.functions.Function0;

public final class RowSupplier implements Function0 {
    public final int kind;
    public final Row $row;

    public RowSupplier(Row row, int kind) {
        this.kind = kind;
        this.$row = row;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Row.runPrimaryAction(this.$row);
            default:
                return Row.runSecondaryAction(this.$row);
        }
    }
}
