/*
 * Returns a new AfterClassNeedPhotoViewModel from invoke, built from an Int value, a
 * MediaRepository and a MimeTypeServicing, each taken from scope.a.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.after_class.need_photo.AfterClassNeedPhotoViewModel
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.services.utils.MimeTypeServicing

class AfterClassNeedPhotoViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // The first lookup passes a class reference for a plain number rather than a service type,
        // so the first constructor argument is whatever scope.a returns for that class.
        return AfterClassNeedPhotoViewModel(
            // keyed by the boxed Integer class
            scope.a(Int::class.javaObjectType.kotlin, null, null),
            scope.a(MediaRepository::class, null, null),
            scope.a(MimeTypeServicing::class, null, null)
        )
    }
}
