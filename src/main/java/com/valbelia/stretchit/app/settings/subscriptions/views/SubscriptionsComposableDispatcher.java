/*
 * Routes a two-argument invoke to one of thirty restart functions, chosen by the kind fixed at
 * construction. The targets are spread across the subscription, paywall, subscribe,
 * calorie-tracking, sale, dialog and shared UI packages. Each instance holds only kind and flags.
 * flags is passed unchanged as the first argument, and the composer and changed value are cast and
 * forwarded. The callee's result is returned as is, so the class adds nothing of its own beyond
 * picking the target.
 */
package com.valbelia.stretchit.app.settings.subscriptions.views;

import W.m_2;

import com.valbelia.stretchit.app.special_offers.Special1PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special2PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special3and4PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special5PaywallKt;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenKt;
import com.valbelia.stretchit.app.track_calories.TrackCaloriesNeedScreenKt;
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreenKt;
import com.valbelia.stretchit.app.web_sale.SalePopupScreenKt;
import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialogKt;
import com.valbelia.stretchit.ui.components.ComplexityKt;
import com.valbelia.stretchit.ui.components.FlexibleKt;
import com.valbelia.stretchit.ui.components.LessonItemComposeKt;
import com.valbelia.stretchit.ui.compose.ActionButtonKt;
import com.valbelia.stretchit.ui.compose.BackButtonKt;
import com.valbelia.stretchit.ui.compose.DefaultAlertDialogKt;
import com.valbelia.stretchit.ui.compose.DefaultOutlineButtonKt;
import com.valbelia.stretchit.ui.compose.PaywallFooterKt;
import com.valbelia.stretchit.ui.compose.SkipButtonKt;
import com.valbelia.stretchit.ui.compose.SwitchKt;
import com.valbelia.stretchit.ui.compose.TermsPolicyRestoreViewKt;

import rb.e_2;

public final class SubscriptionsComposableDispatcher implements e_2 {

    /**
     * Chooses the target in invoke: each value from 0 to 28 maps to its own case, and anything
     * else, including negatives, goes to the default.
     */
    public final int kind;
    /**
     * Handed untouched to whichever function kind picks; this class never reads or changes it
     * beyond forwarding.
     */
    public final int flags;


    /**
     * The arguments come in as flags, then kind. Both are int, so swapping them at a call site
     * would pick the wrong target without any error.
     */
    public SubscriptionsComposableDispatcher(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedState) {
        switch (this.kind) {
            // Cases 0 to 3 call the offer and subscription item functions in
            // SubscriptionItemViewKt and their preview variants.
            case 0:
                return SubscriptionItemViewKt.restartOfferItem(this.flags, (m_2) composer, (Integer) changedState);
            case 1:
                return SubscriptionItemViewKt.restartSubscriptionItem(this.flags, (m_2) composer, (Integer) changedState);
            case 2:
                return SubscriptionItemViewKt.restartOfferItemPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 3:
                return SubscriptionItemViewKt.restartSubscriptionItemPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 4:
                // Case 4 is the only target in SubscriptionsScreenKt.
                return SubscriptionsScreenKt.restartSubscriptionsScreenPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 5:
                // Cases 5 to 8 cover the special-offer paywall previews; case 7 serves the
                // combined third-and-fourth paywall.
                return Special1PaywallKt.restartSpecial1PaywallPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 6:
                return Special2PaywallKt.restartSpecial2PaywallPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 7:
                return Special3and4PaywallKt.restartSpecial3and4PaywallPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 8:
                return Special5PaywallKt.restartSpecial5PaywallPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 9:
                // Cases 9 to 13 reach previews in the subscribe, calorie-tracking, sale popup and
                // yes/no dialog packages.
                return SubscribeScreenKt.restartSubscribeScreenPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 10:
                return TrackCaloriesNeedScreenKt.restartTrackCaloriesNeedScreenPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 11:
                return TrackCaloriesEditorScreenKt.restartTrackCaloriesEditorScreenPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 12:
                return SalePopupScreenKt.restartSalePopupScreenPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 13:
                return YesNoDialogKt.restartYesNoDialogPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 14:
                // Cases 14 to 20 target ui.components; of these, 14, 16, 18 and 19 call
                // non-preview functions.
                return ComplexityKt.restartComplexity(this.flags, (m_2) composer, (Integer) changedState);
            case 15:
                return ComplexityKt.restartComplexityPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 16:
                return FlexibleKt.restartFlexible(this.flags, (m_2) composer, (Integer) changedState);
            case 17:
                return FlexibleKt.restartFlexiblePreview(this.flags, (m_2) composer, (Integer) changedState);
            case 18:
                return FlexibleKt.restartFlexibleContent(this.flags, (m_2) composer, (Integer) changedState);
            case 19:
                return LessonItemComposeKt.restartLessonItem(this.flags, (m_2) composer, (Integer) changedState);
            case 20:
                return LessonItemComposeKt.restartLessonItemPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 21:
                // Cases 21 to 28 and the default target ui.compose; 21 is the only non-preview
                // function among them.
                return ActionButtonKt.restartActionButton(this.flags, (m_2) composer, (Integer) changedState);
            case 22:
                return ActionButtonKt.restartActionButtonPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 23:
                return BackButtonKt.restartBackButtonPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 24:
                return DefaultAlertDialogKt.restartDefaultAlertDialogPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 25:
                return DefaultOutlineButtonKt.restartDefaultOutlineButtonPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 26:
                return PaywallFooterKt.restartPaywallFooterPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 27:
                return SkipButtonKt.restartSkipButtonPreview(this.flags, (m_2) composer, (Integer) changedState);
            case 28:
                return SwitchKt.restartSwitchPreview(this.flags, (m_2) composer, (Integer) changedState);
            default:
                // Kind 29, 30 or -1 all land here, so a mistyped kind quietly calls this preview
                // instead of failing.
                return TermsPolicyRestoreViewKt.restartTermsPolicyRestoreViewPreview(this.flags, (m_2) composer, (Integer) changedState);
        }
    }
}
