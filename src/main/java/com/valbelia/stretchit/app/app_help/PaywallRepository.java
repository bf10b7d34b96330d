package com.valbelia.stretchit.app.app_help;

import com.android.billingclient.api.ProductDetails;
import com.valbelia.stretchit.billing.Paywall;
import java.util.List;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface PaywallRepository {
    Pair<Paywall, List<ProductDetails>> getDefault();

    Pair<Paywall, List<ProductDetails>> getDiscount();

    Pair<Paywall, List<ProductDetails>> getLongAbTest();

    Pair<Paywall, List<ProductDetails>> getNotSale();

    Pair<Paywall, List<ProductDetails>> getPaywall();

    /**
     * The continuation is typed for the pair, the same type the getters return.
     */
    Object loadAndSaveMainPaywall(Continuation<? super Pair<Paywall, List<ProductDetails>>> continuation);

    void update();
}
