/*
 * Supplies four fixed Integers, 8, 85, 234 and 9999. They are built once per instance by j_2.Q and
 * returned as the same h_2 object by getValues.
 */
package com.valbelia.stretchit.app.competitions_tab.views;

import zb.h_2;
import zb.j_2;

final class RateProvider implements e1.a {
    private final h_2 values;

    public RateProvider() {
        Integer[] elements = {8, 85, 234, 9999};
        this.values = j_2.Q(elements);
    }

    @Override
    public h_2 getValues() {
        return this.values;
    }
}
