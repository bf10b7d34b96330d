/*
 * Pairs one untyped payload with a $$changed value and, on invoke, casts the payload to the type
 * the chosen composable expects before calling it with the value, the Composer and the int.
 * classId picks among fourteen targets across invite-friends, help-me, home, host, lobby, photo,
 * status points, settings, special offer and shared UI code. The payload's real type has to match
 * the case, because no check happens before invoke.
 */
package com.valbelia.stretchit.app.competition.create.select_friends;

import H.t_2;

import W.Composer;

import cb.p_2;

import com.valbelia.stretchit.app.help_me.subscripe.DoYouWantSubscribeScreenKt;
import com.valbelia.stretchit.app.help_me.views.HelpMePreviewsKt;
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes;
import com.valbelia.stretchit.app.home.dataset.Maintenance;
import com.valbelia.stretchit.app.home.views.MaintenanceKt;
import com.valbelia.stretchit.app.host.views.HostToolbarKt;
import com.valbelia.stretchit.app.lobby.quize.start_trial.LongPaywallScreenKt;
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant;
import com.valbelia.stretchit.app.lobby.quize.ui.VariantViewKt;
import com.valbelia.stretchit.app.photo.dto.PhotoItem;
import com.valbelia.stretchit.app.photo.views.PhotoItemViewKt;
import com.valbelia.stretchit.app.point_status.StatusPointItem;
import com.valbelia.stretchit.app.point_status.StatusPointsScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionItem;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.app.special_offers.Special3and4PaywallKt;
import com.valbelia.stretchit.app.special_offers.SpecialOfferContract;
import com.valbelia.stretchit.ui.components.FlexibleKt;
import com.valbelia.stretchit.ui.compose.modules.TextValue;
import com.valbelia.stretchit.ui.compose.modules.TilteWithActionViewKt;

import j0.c_2;
import j0.q_2;

import rb.Function2;

public final class SelectFriendsScreenDispatcher implements Function2 {
    public final int $$changed;
    public final Object $any;
    // Selects which composable invoke() calls and how $any is cast.
    public final int classId;

    /**
     * i is the $$changed value, i2 the classId and obj the payload. The caller has to pass an
     * object of the type that the matching case casts to.
     */
    public SelectFriendsScreenDispatcher(int i, int i2, Object obj) {
        this.classId = i2;
        this.$any = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object _legacySupport, Object object1) {
        Composer composer = (Composer) _legacySupport;
        int objectint = (Integer) object1;
        switch (this.classId) {
            // Case 0 takes another Function2 as its payload, so one function object can be handed
            // on inside another.
            case 0:
                return InviteFriendsScreenKt.recomposeLifecycleEvent((Function2) this.$any, this.$$changed, composer, objectint);
            case 1:
                return DoYouWantSubscribeScreenKt.badgeAction((q_2) this.$any, this.$$changed, composer, objectint);
            case 2:
                return HelpMePreviewsKt.focusOnStepPreview((GoalsRes) this.$any, this.$$changed, composer, objectint);
            case 3:
                return MaintenanceKt.invokeMaintenanceView((Maintenance) this.$any, this.$$changed, composer, objectint);
            case 4:
                return HostToolbarKt.hostToolbarContent((t_2) this.$any, this.$$changed, composer, objectint);
            case 5:
                return LongPaywallScreenKt.invokeNewsPaperPost((p_2) this.$any, this.$$changed, composer, objectint);
            case 6:
                return VariantViewKt.invokeVariantView((LabelVariant) this.$any, this.$$changed, composer, objectint);
            case 7:
                return PhotoItemViewKt.photoItemViewContent((PhotoItem) this.$any, this.$$changed, composer, objectint);
            case 8:
                return StatusPointsScreenKt.invokeStatusPointItemView((StatusPointItem) this.$any, this.$$changed, composer, objectint);
            // Cases 9 to 11 expect nested types: SubscriptionItem.B2b, and the Special3 and
            // Special4 states of SpecialOfferContract respectively.
            case 9:
                return SubscriptionItemViewKt.updateB2bSubscription((SubscriptionItem.B2b) this.$any, this.$$changed, composer, objectint);
            case 10:
                return Special3and4PaywallKt.special3PaywallContent((SpecialOfferContract.State.Special3) this.$any, this.$$changed, composer, objectint);
            case 11:
                return Special3and4PaywallKt.special4PaywallContent((SpecialOfferContract.State.Special4) this.$any, this.$$changed, composer, objectint);
            case 12:
                return FlexibleKt.flexibleContent((c_2) this.$any, this.$$changed, composer, objectint);
            // Any classId above 12 or below 0 reaches the default, which casts the payload to
            // TextValue. For example, classId 13 with a TextValue renders the title without an
            // action.
            default:
                return TilteWithActionViewKt.renderTitleWithoutAction((TextValue) this.$any, this.$$changed, composer, objectint);
        }
    }
}
