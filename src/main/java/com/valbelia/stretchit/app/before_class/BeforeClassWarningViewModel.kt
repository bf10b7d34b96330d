package com.valbelia.stretchit.app.before_class

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.services.utils.DataServicing

/** Written from its callers (app_help's Koin module, BeforeClassWarningViewModelFactory and BeforeClassWarningActivity): the before-class warning screen's view model. */
class BeforeClassWarningViewModel(
    private val dataServicing: DataServicing,
) : ViewModel() {

    /** "Do not show next time": LessonViewModel reads it back through getHideBeforeClass. */
    fun setHideBeforeClass(hide: Boolean) = dataServicing.setHideBeforeClass(hide)
}
