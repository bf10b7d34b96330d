package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

// Every constructor dependency is resolved from the scope, not from the parameters.
val ScheduleLessonViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        ScheduleLessonViewModel(
            scope.a(Lesson::class, null, null) as Lesson,
            scope.a(EventRepository::class, null, null) as EventRepository,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil
        )
    }
