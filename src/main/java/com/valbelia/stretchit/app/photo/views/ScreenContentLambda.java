/*
 * Defers a screen call. The constructor captures a state object, a callback, a changed-flags int
 * and a classId. Later, invoke unboxes the composer and an Integer from its two arguments and
 * passes all five values to the screen function that classId selects. State and callback are
 * stored untyped and cast only inside the chosen branch, so a mismatched classId and object pair
 * fails with ClassCastException at invoke time, not at construction.
 */
package com.valbelia.stretchit.app.photo.views;

import W.m_2;

import com.valbelia.stretchit.app.photo.dto.PhotoDetailsContract;
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeDialogKt;
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeState;
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract;
import com.valbelia.stretchit.app.progress_gallery.views.GalleryScreenKt;
import com.valbelia.stretchit.app.search.dataset.SearchScreenState;
import com.valbelia.stretchit.app.search.hints.SearchHintsScreenKt;
import com.valbelia.stretchit.app.search.hints.SearchVariantKt;
import com.valbelia.stretchit.app.search.results.SearchResultScreenKt;
import com.valbelia.stretchit.app.search.views.SearchNewFeatureKt;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivityKt;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsState;
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileState;
import com.valbelia.stretchit.app.settings.edit_profile.views.EditProfileScreenKt;
import com.valbelia.stretchit.app.settings.settings.SettingsContract;
import com.valbelia.stretchit.app.settings.settings.SettingsScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionItem;
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsState;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionsScreenKt;
import com.valbelia.stretchit.app.special_offers.Special1PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special2PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special5PaywallKt;
import com.valbelia.stretchit.app.special_offers.SpecialOfferContract;
import com.valbelia.stretchit.app.special_offers.SpecialOfferScreenKt;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenKt;
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState;
import com.valbelia.stretchit.app.track_calories.TrackCaloriesNeedScreenKt;
import com.valbelia.stretchit.app.web_sale.SaleBottomPopupContract;
import com.valbelia.stretchit.app.web_sale.SalePopupScreenKt;
import com.valbelia.stretchit.core_lib.dataset.TrialStatus;

import j0.q_2;

import rb.a;
import rb.c_2;
import rb.e_2;

// One class shared by many screen recompose lambdas; classId picks which screen is recomposed.
public final class ScreenContentLambda implements e_2 {
    /**
     * Second captured object. It is usually a c_2 callback, but cases 6 and 16 cast it to rb.a and
     * case 17 casts it to SubscribeScreenState.
     */
    public final Object $callback;
    /**
     * Fixed at construction and passed unchanged to every branch, next to the per-call int that
     * invoke unboxes.
     */
    public final int $changed;
    /**
     * First captured object, whose type depends on classId. It is a String in cases 4 and 17, a
     * q_2 in case 6 and an rb.a in case 19.
     */
    public final Object $state;
    /**
     * Selects the branch in invoke. Values 0 through 19 each name one screen function, and any
     * other value, negatives included, falls to the sale popup.
     */
    public final int classId;

    /**
     * The parameter order is state, callback, changed, then classId, which differs from the field
     * order. Swapping the first two breaks the casts in invoke.
     */
    public ScreenContentLambda(Object obj, Object obj2, int i, int classId) {
        this.classId = classId;
        this.$state = obj;
        this.$callback = obj2;
        this.$changed = i;
    }

    @Override // rb.e_2
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // Unchecked unboxing: a second argument that is not an Integer throws ClassCastException,
        // and a null one throws NullPointerException.
        int intValue = ((Integer) obj2).intValue();
        // For example, new ScreenContentLambda(state, onEvent, 1, 9) reaches SettingsScreen, with
        // state cast to SettingsContract.State and onEvent cast to c_2.
        switch (this.classId) {
            case 0:
                // Each branch returns whatever its screen function returns, so that becomes the
                // result of invoke.
                return PhotoDetailsScreenKt.PhotoDetailsScreenContent((PhotoDetailsContract.State) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 1:
                return ProgramScheduleTimeDialogKt.ProgramScheduleTimeScreenContent((ProgramScheduleTimeState) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 2:
                return GalleryScreenKt.RecomposeGalleryScreen((GalleryContract.State) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 3:
                return SearchHintsScreenKt.invokeSearchHintsScreen((SearchScreenState.HintScreen) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 4:
                return SearchVariantKt.invokeSearchVariant((String) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 5:
                return SearchResultScreenKt.invokeSearchResultScreen((SearchScreenState.ResultScreen) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 6:
                return SearchNewFeatureKt.RecomposeSearchNewFeature((q_2) this.$state, (a) this.$callback, this.$changed, composer, intValue);
            case 7:
                return ContactUsActivityKt.RenderContactUsScreen((ContactUsState) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 8:
                return EditProfileScreenKt.updateEditProfileScreen((EditProfileState) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 9:
                return SettingsScreenKt.SettingsScreen((SettingsContract.State) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 10:
                // Cases 10 and 11 both call into SubscriptionItemViewKt but take different state
                // types: a SubscriptionItem here, and a TrialStatus for the empty state.
                return SubscriptionItemViewKt.updateSubscriptionItemView((SubscriptionItem) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 11:
                return SubscriptionItemViewKt.updateEmptyState((TrialStatus) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 12:
                return SubscriptionsScreenKt.RenderSubscriptionsScreen((SubscriptionsState) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 13:
                return Special1PaywallKt.Special1PaywallEntry((SpecialOfferContract.State.Special1) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 14:
                return Special2PaywallKt.invokeSpecial2Paywall((SpecialOfferContract.State.Special2) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 15:
                return Special5PaywallKt.Special5PaywallContent((SpecialOfferContract.State.Special5) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 16:
                // As in case 6, the callback is cast to rb.a rather than c_2, so a c_2 captured
                // for this case fails here.
                a function0 = (a) this.$callback;
                return SpecialOfferScreenKt.invokeActionButtons((SpecialOfferContract.State) this.$state, function0, this.$changed, composer, intValue);
            case 17:
                // The usual roles are reversed here: the String is in $state and the
                // SubscribeScreenState is in $callback.
                return SubscribeScreenKt.recomposeSubscriptionBonuses((String) this.$state, (SubscribeScreenState) this.$callback, this.$changed, composer, intValue);
            case 18:
                return SubscribeScreenKt.recomposeActionButtons((SubscribeScreenState) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            case 19:
                // The rb.a is in $state and the c_2 callback is in $callback, the opposite of case
                // 6.
                return TrackCaloriesNeedScreenKt.recomposeFormScreen((a) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
            // There is no range check, so any classId outside 0 to 19 runs SalePopupScreen and
            // casts $state to SaleBottomPopupContract.State.
            default:
                return SalePopupScreenKt.SalePopupScreen((SaleBottomPopupContract.State) this.$state, (c_2) this.$callback, this.$changed, composer, intValue);
        }
    }
}
