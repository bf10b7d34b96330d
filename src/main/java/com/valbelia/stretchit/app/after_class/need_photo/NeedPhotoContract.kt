/*
 * Declares the need-photo screen's contract: a loading-flag state, take-picture, not-now and
 * upload-by-Uri events, and error or success effects.
 */
package com.valbelia.stretchit.app.after_class.need_photo

import android.net.Uri

interface NeedPhotoContract {
    data class State(
        val isLoading: Boolean,
    )

    sealed class Event {
        data object TakePicture : Event()
        data object NotNow : Event()
        class Upload(val uri: Uri) : Event()
    }

    sealed class Effect {
        class ShowError(val error: Throwable) : Effect()
        data object Success : Effect()
    }
}
