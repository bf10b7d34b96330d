package com.valbelia.stretchit.app.settings.subscriptions.dto;

import cb.j_2;

import db.C_2;

import java.util.Map;

public final class PaywallOfferInfoKt {
    /**
     * Lookup is by exact product id, so other ids have no entry. The two entries differ only in
     * their fourth value.
     */
    private static final Map<String, PaywallOfferInfo> upgradePaywallOfferInfo = C_2.J(new j_2[]{new j_2("bundle5.12months.s1.subscription.app2", new PaywallOfferInfo(2131952849, 2131952848, 2131952847, 2131952845)), new j_2("bundle5.12months.subscription.app", new PaywallOfferInfo(2131952849, 2131952848, 2131952847, 2131952846))});

     public static final Map<String, PaywallOfferInfo> getUpgradePaywallOfferInfo() {
        return upgradePaywallOfferInfo;
    }
}
