/*
 * One single-argument callback class shared by the contact, edit profile, language, settings,
 * subscriptions and special-offer screens. The kind picks a static function in one of those
 * screens' classes; the argument is cast to that function's parameter type and its result is
 * returned. Each case casts, so passing an object of the wrong type for the kind throws
 * ClassCastException. A null argument passes any cast, so the target function decides what happens
 * with it.
 */
package com.valbelia.stretchit.app.settings.contact_us;

import U.Z0_2;

import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileActions;
import com.valbelia.stretchit.app.settings.edit_profile.views.ChangePasswordDialogKt;
import com.valbelia.stretchit.app.settings.edit_profile.views.EditProfileScreenKt;
import com.valbelia.stretchit.app.settings.language.Language;
import com.valbelia.stretchit.app.settings.language.LanguageScreenKt;
import com.valbelia.stretchit.app.settings.settings.SettingsContract;
import com.valbelia.stretchit.app.settings.settings.SettingsScreenKt;
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsIntent;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionItemViewKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionsScreenKt;
import com.valbelia.stretchit.app.special_offers.Special1PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special2PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special5PaywallKt;
import com.valbelia.stretchit.app.special_offers.SpecialOfferContract;
import com.valbelia.stretchit.app.special_offers.SpecialOfferScreenKt;

import rb.c_2;

public final class ContactUsScreenDispatcher implements c_2 {
    // Selects which screen callback this instance forwards to
    public final int kind;

    public ContactUsScreenDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 28 have their own cases. The value 29 and every other kind reach
        // SpecialOfferScreenKt.ignoreEvent, so unexpected kinds must still be given a
        // SpecialOfferContract.Event.
        switch (this.kind) {
            // Kinds 0 to 2 belong to the contact form. Kind 0 takes ContactUsActions; kinds 1 and
            // 2 take an Integer, so kind 1 with 5 calls returnZeroSecond(5).
            case 0:
                return ContactUsActivityKt.ignoreActionsWithoutImage((ContactUsActions) obj);
            case 1:
                return ContactUsActivityKt.returnZeroSecond((Integer) obj);
            case 2:
                return ContactUsActivityKt.returnZeroFirst((Integer) obj);
            // Kinds 3 and 4 belong to the change-password dialog: kind 3 takes a Z0_2 and kind 4
            // takes EditProfileActions.
            case 3:
                return ChangePasswordDialogKt.isNotHalfExpanded((Z0_2) obj);
            case 4:
                return ChangePasswordDialogKt.consumeActions((EditProfileActions) obj);
            // Kinds 5 to 14 belong to the edit profile screen. Kinds 5, 7, 8 and 9 take a Z0_2;
            // kinds 6, 13 and 14 take a String; kinds 10 and 11 take an Integer; kind 12 takes
            // EditProfileActions.
            case 5:
                return EditProfileScreenKt.isNotHalfExpanded((Z0_2) obj);
            case 6:
                return EditProfileScreenKt.ignoreEmailChange((String) obj);
            case 7:
                return EditProfileScreenKt.isNotHalfExpandedDialog((Z0_2) obj);
            case 8:
                return EditProfileScreenKt.isNotHalfExpandedSheet((Z0_2) obj);
            case 9:
                return EditProfileScreenKt.isNotHalfExpandedPicker((Z0_2) obj);
            case 10:
                return EditProfileScreenKt.zeroForWeightIndex((Integer) obj);
            case 11:
                return EditProfileScreenKt.zeroForHeightIndex((Integer) obj);
            case 12:
                return EditProfileScreenKt.ignorePreviewAction((EditProfileActions) obj);
            case 13:
                return EditProfileScreenKt.ignorePasswordChange((String) obj);
            case 14:
                return EditProfileScreenKt.ignoreNameChange((String) obj);
            // Kind 15 takes a Language, and kinds 16 to 18 serve the settings screen: an Event for
            // 16 and an Integer for 17 and 18.
            case 15:
                return LanguageScreenKt.ignoreLanguageClick((Language) obj);
            case 16:
                return SettingsScreenKt.ignoreSettingsEvent((SettingsContract.Event) obj);
            case 17:
                return SettingsScreenKt.constantZeroIntA((Integer) obj);
            case 18:
                return SettingsScreenKt.constantZeroIntB((Integer) obj);
            // Kinds 19 to 25 serve subscriptions. All take a SubscriptionsIntent except 23 and 24,
            // which take an Integer.
            case 19:
                return SubscriptionItemViewKt.ignorePreviewSubsIntent((SubscriptionsIntent) obj);
            case 20:
                return SubscriptionItemViewKt.ignorePreviewEmptyIntent((SubscriptionsIntent) obj);
            case 21:
                return SubscriptionItemViewKt.ignorePreviewOfferIntent((SubscriptionsIntent) obj);
            case 22:
                return SubscriptionItemViewKt.ignorePreviewOfferEmptyIntent((SubscriptionsIntent) obj);
            case 23:
                return SubscriptionsScreenKt.getZeroOffset((Integer) obj);
            case 24:
                return SubscriptionsScreenKt.getStartIndex((Integer) obj);
            case 25:
                return SubscriptionsScreenKt.onPreviewIntent((SubscriptionsIntent) obj);
            // Kinds 26 to 28, like the default, each take a SpecialOfferContract.Event for a
            // different special-offer screen class.
            case 26:
                return Special1PaywallKt.ignorePreviewEvent((SpecialOfferContract.Event) obj);
            case 27:
                return Special2PaywallKt.onPreviewEvent((SpecialOfferContract.Event) obj);
            case 28:
                return Special5PaywallKt.ignoreEvent((SpecialOfferContract.Event) obj);
            default:
                return SpecialOfferScreenKt.ignoreEvent((SpecialOfferContract.Event) obj);
        }
    }
}
