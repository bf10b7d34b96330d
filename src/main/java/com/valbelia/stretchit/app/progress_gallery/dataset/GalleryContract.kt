/*
 * Declares the gallery screen's contract: State holds the media list and a loading flag, Event
 * lists actions sent in, and Effect lists one-off results sent out.
 */
package com.valbelia.stretchit.app.progress_gallery.dataset

import android.graphics.drawable.Drawable
import android.net.Uri

import com.valbelia.stretchit.core_lib.dataset.Media

interface GalleryContract {

    data class State(
        val list: List<Media>,
        val isLoading: Boolean
    )

    sealed class Event{
        data object OnResume: Event()
        data object Back: Event()
        data object AddPhoto: Event()
        class OpenMedia(val media: Media, val drawable: Drawable?): Event()
        class UploadMedia(val uri: Uri): Event()
    }

    sealed class Effect{
        class ShowError(val error: Throwable): Effect()
        /**
         * Unlike the event, this carries the whole list plus an index into it.
         */
        class OpenMedia(val drawable: Drawable?, val mediaList: List<Media>, val position: Int): Effect()
    }

}
