/*
 * Builds a PhotoViewModel on each invoke from the MediaRepository that scope.a returns, and
 * returns it as a plain ViewModel.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.photo.PhotoViewModel
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository

class PhotoViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        return PhotoViewModel(
            scope.a(MediaRepository::class, null, null),
        )
    }
}
