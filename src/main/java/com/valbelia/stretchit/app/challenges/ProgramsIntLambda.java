/*
 * Maps an int to a size value. Id 0 calls ProgramsScreenKt.itemWidth and any other id calls
 * itemHeight. The Number argument is unboxed first, so a null argument throws.
 */
package com.valbelia.stretchit.app.challenges;

import rb.Function1;

public final class ProgramsIntLambda implements Function1 {
    public final int $id;

    public ProgramsIntLambda(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke(Object p1) {
        int id = this.$id;
        int intValue = ((Number) p1).intValue();
        switch (id) {
            case 0:
                return ProgramsScreenKt.itemWidth(intValue);
            default:
                return ProgramsScreenKt.itemHeight(intValue);
        }
    }
}
