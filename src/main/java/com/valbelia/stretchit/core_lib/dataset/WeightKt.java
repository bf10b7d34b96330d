/*
 * Rounds a double up to an int, away from zero: 70.1 gives 71, 70.0 stays 70, and -0.5 gives -1.
 */
package com.valbelia.stretchit.core_lib.dataset;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class WeightKt {
    static final int roundWithMath(double value) {
        return (int) new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.UP).doubleValue();
    }
}
