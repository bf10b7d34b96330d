/*
 * Wraps one of four screen actions as a no-argument rb.a function, picking the target by kind and
 * casting the three stored arguments to the types that target expects only when invoke runs.
 */
package com.valbelia.stretchit.app.challenge

import W.Y_2

import android.content.Context

import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.chat_onboarding.views.DrumPickerViewKt
import com.valbelia.stretchit.app.chat_onboarding.views.MultipleSelectableKt
import com.valbelia.stretchit.app.photo.views.PhotoItemViewKt
import com.valbelia.stretchit.core_lib.dataset.Challenge

import kotlin.jvm.internal.y_2

class ChallengeInvoker(val owner: Any?, val extra: Any?, val value: Any?, val kind: Int): rb.a<Any?> {

    /**
     * extra goes to the second slot and value to the third, the order invoke reads them in for
     * kind 0.
     */
    constructor(owner: ChallengeActivity, value: Challenge, extra: ChallengeActivity) : this(owner, extra,value,0) {
    }

    /**
     * Any kind other than 0, 1 or 2 falls through to sharePhotoImage, and a wrong argument type
     * fails only here, with ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return ChallengeActivity.onChallengeJoinedAndFinish(owner as ChallengeActivity, value as Challenge, extra as ChallengeActivity)
            1 -> return DrumPickerViewKt.notifyDateSelected(owner as rb.c_2, extra as List<*>, value as Y_2)
            2 -> return MultipleSelectableKt.submitAnswer(owner as rb.c_2, extra as Message.SelectableVariants, value as Y_2)
        }
        return PhotoItemViewKt.sharePhotoImage(owner as y_2, extra as Context, value as String)
    }

}
