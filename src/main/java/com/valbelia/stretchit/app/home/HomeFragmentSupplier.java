/*
 * Returns the result of one of eight no-argument static methods on HomeFragment or its nested
 * class, picked by the variant fixed at construction. Invoke takes no input and returns the called
 * method's value unchanged.
 */
package com.valbelia.stretchit.app.home;

public final class HomeFragmentSupplier implements rb.a {
    public final int variant;

    public HomeFragmentSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeFragment$onViewCreated$2$1$1.unitEmit3();
            case 1:
                return HomeFragment$onViewCreated$2$1$1.unitEmit4();
            case 2:
                return HomeFragment.unitShowException10();
            case 3:
                return HomeFragment.unitShowException11();
            case 4:
                return HomeFragment.unitShowException12();
            case 5:
                return HomeFragment.unitShowException13();
            case 6:
                return HomeFragment.unitOnStart();
            // Variant 7 and any unlisted value, including negatives, run unitPositiveClick.
            default:
                return HomeFragment.unitPositiveClick();
        }
    }
}
