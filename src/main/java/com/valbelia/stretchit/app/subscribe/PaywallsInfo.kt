package com.valbelia.stretchit.app.subscribe

import com.valbelia.stretchit.core_lib.dataset.FirstProduct
import com.valbelia.stretchit.core_lib.dataset.PaywallInfo2Products
import com.valbelia.stretchit.core_lib.dataset.PaywallInfo2ProductsInfo
import com.valbelia.stretchit.core_lib.dataset.PaywallTrial
import com.valbelia.stretchit.core_lib.dataset.SecondProduct

/**
 * Built once and never replaced.
 */
val defaultPaywallInfo = PaywallInfo2Products(
    PaywallTrial(2131952838, 2131952844, 2131952837),
    PaywallInfo2ProductsInfo(FirstProduct(2131952830, 2131952829), SecondProduct(2131952836, 2131952831, 2131952833, 2131952835))
)

// The sale and long variants are the same instance as the default, so all three return one object.
val salePaywallInfo = defaultPaywallInfo

val longPaywallInfo = defaultPaywallInfo
