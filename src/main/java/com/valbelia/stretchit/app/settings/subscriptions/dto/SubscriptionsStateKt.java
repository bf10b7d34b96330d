/*
 * Builds two fixed sample subscription items once, when the class loads: an offer and an active
 * subscription. Each getter call returns the same instance. Both use PayPal, a monthly duration,
 * the same 4.99 price and the same price texts.
 */
package com.valbelia.stretchit.app.settings.subscriptions.dto;

import com.valbelia.stretchit.core_lib.dataset.Duration;
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod;
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj;
import com.valbelia.stretchit.core_lib.dataset.SubscriptionStatus;
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer;
import com.valbelia.stretchit.core_lib.services.Environment;

import java.util.Date;

public final class SubscriptionsStateKt {
     private static final SubscriptionItem.Offer offerStub = new SubscriptionItem.Offer(new UpgradeOffer(PaymentMethod.paypal, "$4.99 / month", "billed as $159.9 annual payment", null, 4.99, 33, false, "Monthly Subscription", "Upgrade", "", Duration.month, 1), null, Environment.production, null);
     /**
      * The Date is taken when the class initializes, so every caller sees that same moment rather
      * than the time of its own call.
      */
     private static final SubscriptionItem.Subscription subscriptionStub = new SubscriptionItem.Subscription(new SubscriptionObj(PaymentMethod.paypal, "$4.99 / month", "billed as $159.9 annual payment", 0, SubscriptionStatus.active, false, new Date(), "Monthly Subscription", "", 4.99, Duration.month, 1, null), true);

     public static final SubscriptionItem.Offer getOfferStub() {
        return offerStub;
    }

     public static final SubscriptionItem.Subscription getSubscriptionStub() {
        return subscriptionStub;
    }
}
