/*
 * A parcelable navigation key that carries the package whose lessons are listed. It creates
 * AddClassLessonsFragment, which reads pack back through getKey.
 */
package com.valbelia.stretchit.app.add_class.lessons

import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.navigation.BaseKey

import kotlinx.parcelize.Parcelize

@Parcelize
class AddClassLessonsKey(
    val pack: Package,
) : BaseKey {
    override fun createFragment(): AddClassLessonsFragment {
        return AddClassLessonsFragment()
    }
}
