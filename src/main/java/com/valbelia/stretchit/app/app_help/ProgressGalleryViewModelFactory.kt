/*
 * Returns a new ProgressGalleryViewModel from invoke, built from a List, an Int, a
 * MediaRepository, a MimeTypeApi and a ChallengesRepository, each obtained through scope.a.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.progress_gallery.ProgressGalleryViewModel
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository

class ProgressGalleryViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // The List and the Int are requested by general-purpose class references, with the same
        // two null arguments as the service lookups, and fill the first two constructor positions.
        return ProgressGalleryViewModel(
            scope.a(List::class, null, null),
            // keyed by the boxed Integer class
            scope.a(Int::class.javaObjectType.kotlin, null, null),
            scope.a(MediaRepository::class, null, null),
            scope.a(MimeTypeApi::class, null, null),
            scope.a(ChallengesRepository::class, null, null)
        )
    }
}
