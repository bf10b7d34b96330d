/*
 * Adapts contact form inputs into ContactUsActivityKt updates. Each instance holds the form's
 * ContactUsState and a callback. The kind decides whether an incoming String becomes the email,
 * subject or message, or whether a b0_2 scope triggers the keyboard action.
 */
package com.valbelia.stretchit.app.settings.contact_us;

import P.b0_2;

import rb.c_2;

public final class ContactUsStateHandler implements c_2 {
    // Selects which contact form handler this instance forwards to
    public final int kind;
    public final ContactUsState state;
    public final c_2 function;

    /**
     * The two-argument constructor always sets kind 2, the keyboard-action case; the
     * three-argument one accepts any kind.
     */
    public ContactUsStateHandler(ContactUsState contactUsState, c_2 function) {
        this.kind = 2;
        this.state = contactUsState;
        this.function = function;
    }

    public ContactUsStateHandler(c_2 function, ContactUsState contactUsState, int kind) {
        this.kind = kind;
        this.function = function;
        this.state = contactUsState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 3 and any unlisted value fall through to updateMessage, so those instances must
        // receive a String.
        switch (this.kind) {
            case 0:
                ContactUsState contactUsState = this.state;
                String newEmail = (String) obj;
                c_2 callback = this.function;
                return ContactUsActivityKt.updateEmail(callback, contactUsState, newEmail);
            case 1:
                ContactUsState contactUsState2 = this.state;
                String it = (String) obj;
                c_2 callback2 = this.function;
                return ContactUsActivityKt.updateSubject(callback2, contactUsState2, it);
            case 2:
                b0_2 scope = (b0_2) obj;
                // The argument order here is state then callback, while the three update functions
                // take the callback first.
                return ContactUsActivityKt.onKeyboardAction(this.state, this.function, scope);
            default:
                ContactUsState contactUsState3 = this.state;
                String newMessage = (String) obj;
                c_2 callback3 = this.function;
                return ContactUsActivityKt.updateMessage(callback3, contactUsState3, newMessage);
        }
    }
}
