/*
 * Turns one event callback plus a variant number into a no-argument click handler for the login,
 * registration, edit-program, photo details, schedule-time, gallery, contact-us, subscriptions and
 * special-offer screens. invoke() passes onEvent to the screen function picked by variant and
 * returns that function's result. Both fields are final, so an instance runs the same action on
 * every call.
 */
package com.valbelia.stretchit.app.lobby.login;

import com.valbelia.stretchit.app.lobby.registration.RegistrationScreenKt;
import com.valbelia.stretchit.app.manage_challenge.views.EditProgramScreenKt;
import com.valbelia.stretchit.app.photo.views.PhotoDetailsScreenKt;
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeDialogKt;
import com.valbelia.stretchit.app.progress_gallery.views.GalleryScreenKt;
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivityKt;
import com.valbelia.stretchit.app.settings.subscriptions.views.SubscriptionsScreenKt;
import com.valbelia.stretchit.app.special_offers.Special1PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special2PaywallKt;
import com.valbelia.stretchit.app.special_offers.Special5PaywallKt;

// Shared click callback for several screens; variant selects the screen action to run.
public final class ScreenDispatchLambda implements rb.Function0 {
    public final int variant;

    public final rb.Function1 onEvent;

    /**
     * The callback comes first and the variant second, the reverse of field order; values 0 to 29
     * each reach a distinct case, and anything else ends in the last branch.
     */
    public ScreenDispatchLambda(rb.Function1 function1, int i) {
        this.variant = i;
        this.onEvent = function1;
    }

    @Override // rb.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Case 0 is the only login-screen action; cases 1 to 7 belong to the registration
            // screen.
            case 0:
                return LoginScreenKt.onRegistrationClick(this.onEvent);
            case 1:
                return RegistrationScreenKt.signInAction(this.onEvent);
            case 2:
                return RegistrationScreenKt.termsAction(this.onEvent);
            case 3:
                return RegistrationScreenKt.privacyAction(this.onEvent);
            case 4:
                return RegistrationScreenKt.loginAction(this.onEvent);
            case 5:
                return RegistrationScreenKt.facebookSignInAction(this.onEvent);
            case 6:
                return RegistrationScreenKt.backAction(this.onEvent);
            case 7:
                return RegistrationScreenKt.googleSignInAction(this.onEvent);
            // Cases 8 to 12 are the edit-program screen's close, update, restart, cancel and
            // cancel-all actions.
            case 8:
                return EditProgramScreenKt.onCloseClick(this.onEvent);
            case 9:
                return EditProgramScreenKt.onUpdateClick(this.onEvent);
            case 10:
                return EditProgramScreenKt.onRestartProgramClick(this.onEvent);
            case 11:
                return EditProgramScreenKt.onCancelProgramClick(this.onEvent);
            case 12:
                return EditProgramScreenKt.onCancelAllProgramsClick(this.onEvent);
            // Case 13 closes photo details; 14 and 15 are the schedule-time dialog's close and
            // select.
            case 13:
                return PhotoDetailsScreenKt.closeScreenAction(this.onEvent);
            case 14:
                return ProgramScheduleTimeDialogKt.close(this.onEvent);
            case 15:
                return ProgramScheduleTimeDialogKt.selectTime(this.onEvent);
            // Gallery uses 16 and 17, contact-us 18 to 21, subscriptions 22 and 23.
            case 16:
                return GalleryScreenKt.onBackClick(this.onEvent);
            case 17:
                return GalleryScreenKt.onAddPhotoClick(this.onEvent);
            case 18:
                return ContactUsActivityKt.onAddPhotoClick(this.onEvent);
            case 19:
                return ContactUsActivityKt.onRemovePhotoClick(this.onEvent);
            case 20:
                return ContactUsActivityKt.onSendClick(this.onEvent);
            case 21:
                return ContactUsActivityKt.onCloseClick(this.onEvent);
            case 22:
                return SubscriptionsScreenKt.onCloseClick(this.onEvent);
            case 23:
                return SubscriptionsScreenKt.onRestoreClick(this.onEvent);
            // Cases 24 to 29 pick year or month on three special-offer paywalls, year first for
            // each paywall.
            case 24:
                return Special1PaywallKt.pickYearAction(this.onEvent);
            case 25:
                return Special1PaywallKt.pickMonthAction(this.onEvent);
            case 26:
                return Special2PaywallKt.onPickYear(this.onEvent);
            case 27:
                return Special2PaywallKt.onPickMonth(this.onEvent);
            case 28:
                return Special5PaywallKt.onPickYear(this.onEvent);
            // Handles 29 and also any out-of-range value, so -1 or 30 both run the Special5 month
            // pick.
            default:
                return Special5PaywallKt.onPickMonth(this.onEvent);
        }
    }
}
