package com.valbelia.stretchit.app.subscribe;

import com.valbelia.stretchit.core_lib.dataset.FirstProduct;
import com.valbelia.stretchit.core_lib.dataset.PaywallInfo2Products;
import com.valbelia.stretchit.core_lib.dataset.PaywallInfo2ProductsInfo;
import com.valbelia.stretchit.core_lib.dataset.PaywallTrial;
import com.valbelia.stretchit.core_lib.dataset.SecondProduct;

public final class PaywallsInfoKt {
    /**
     * Built once at class load and never replaced, since every field here is final.
     */
    private static final PaywallInfo2Products DefaultPaywallInfo = new PaywallInfo2Products(new PaywallTrial(2131952838, 2131952844, 2131952837), new PaywallInfo2ProductsInfo(new FirstProduct(2131952830, 2131952829), new SecondProduct(2131952836, 2131952831, 2131952833, 2131952835)));
    private static final PaywallInfo2Products LongPaywallInfo;
    private static final PaywallInfo2Products SalePaywallInfo;

    static {
        PaywallInfo2Products paywallInfo2Products = DefaultPaywallInfo;
        // The sale and long variants are the same instance as the default, so all three getters
        // return one object.
        SalePaywallInfo = paywallInfo2Products;
        LongPaywallInfo = paywallInfo2Products;
    }

    public static final PaywallInfo2Products getDefaultPaywallInfo() {
        return DefaultPaywallInfo;
    }

    public static final PaywallInfo2Products getLongPaywallInfo() {
        return LongPaywallInfo;
    }

    public static final PaywallInfo2Products getSalePaywallInfo() {
        return SalePaywallInfo;
    }
}
