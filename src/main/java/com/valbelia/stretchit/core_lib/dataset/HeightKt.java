/*
 * Rounds a double up to an int, away from zero: 170.2 gives 171, 170.0 stays 170, and -1.2 gives
 * -2.
 */
package com.valbelia.stretchit.core_lib.dataset;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class HeightKt {
    static final int roundWithMath(double value) {
        return (int) new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.UP).doubleValue();
    }
}
