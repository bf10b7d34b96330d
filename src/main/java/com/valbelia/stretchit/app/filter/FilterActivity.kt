/*
 * Hosts a Compose screen for editing a lesson filter. The caller hands over the lesson list
 * through the companion field lessonsKostil, not through the intent, and may pass a FilterConfig
 * as the Parcelable extra "param". onCreate reads both, gives them to the injected view model, and
 * renders FilterScreen from the view model's filter and match-count flows. Apply and Cancel finish
 * the activity and report the chosen filter through lastLessonsFilter. The result intent carries
 * no data, so a caller must set lessonsKostil through start before the activity is created and
 * read the static field after it returns.
 */
package com.valbelia.stretchit.app.filter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.valbelia.stretchit.app.about_package.ActivityArgs
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramActivity
import com.valbelia.stretchit.app.filter.filter_program.ProgramFilter
import com.valbelia.stretchit.core_lib.dataset.Lesson
import org.koin.android.ext.android.inject

class FilterActivity : ComponentActivity() {

    companion object {
        /**
         * These fields are shared across every instance: lessonsKostil is the input list, and
         * lastLessonsFilter is the only channel that carries the chosen lesson filter back to the
         * caller.
         */
        var lessonsKostil: List<Lesson>? = null
        var lastLessonsFilter: FilterConfig? = null
        var lastProgramsFilter: ProgramFilter? = null

        /**
         * This overload works like the next one but opens with a scale-up animation that starts
         * from the bounds of view.
         */
        fun start(context: Context, lessons: List<Lesson>, config: FilterConfig?, view: View) {
            val intent = Intent(context, FilterActivity::class.java)
            lessonsKostil = lessons
            if (config != null) {
                intent.putExtra("param", config)
            }
            context.startActivity(
                intent,
                ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.width, view.height).toBundle()
            )
        }

        fun start(context: Context, lessons: List<Lesson>, config: FilterConfig?) {
            val intent = Intent(context, FilterActivity::class.java)
            lessonsKostil = lessons
            if (config != null) {
                intent.putExtra("param", config)
            }
            context.startActivity(intent)
        }

        /**
         * This overload opens FilterProgramActivity instead, passing the program ids as an integer
         * list extra "ids" and the optional filter as "param", and it leaves lessonsKostil
         * unchanged.
         */
        fun start(context: Context, filter: ProgramFilter?, programsIds: List<Int>) {
            val intent = Intent(context, FilterProgramActivity::class.java)
            intent.putIntegerArrayListExtra("ids", ArrayList(programsIds))
            if (filter != null) {
                intent.putExtra("param", filter)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by inject<FilterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val lessons = lessonsKostil ?: emptyList<Lesson>()
        // On API 33 and above, extraction goes through ActivityArgs; older versions use the
        // untyped getParcelableExtra with a safe cast, so an extra of another type gives null.
        val filterParam: FilterConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ActivityArgs.getFilterConfigParam(intent) else intent.getParcelableExtra<Parcelable>("param") as? FilterConfig
        viewModel.setLessons(lessons, filterParam)
        setContent {
            val filter by viewModel.filter.collectAsState()
            // The value is 0 until the flow emits, and while it is 0 the Apply button stays
            // disabled.
            val matches by viewModel.matches.collectAsState(initial = 0)
            FilterScreen(
                config = filter,
                matches = matches,
                onAction = ::changeFilter,
            )
        }

    }

    /**
     * Only Apply and Cancel end the screen; every other action only updates the view model's
     * filter.
     */
    private fun changeFilter(action: FilterChangeAction) {
        when (action) {
            FilterChangeAction.Cancel -> {
                cancelFilter()
            }
            FilterChangeAction.Apply -> {
                applyFilter()
            }
            else -> {
                viewModel.changeFilter(action)
            }
        }
    }

    private fun applyFilter() {
        val intent = Intent()
        val filter = viewModel.filter.value
        // An empty filter is stored as null, so the caller sees it as no filter at all.
        lastLessonsFilter = if (filter.isEmpty()) null else filter
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun cancelFilter() {
        val filter = viewModel.filter.value
        // Cancel keeps the earlier lastLessonsFilter unless the current filter is empty, and in
        // that case it clears it.
        if (filter.isEmpty()) {
            lastLessonsFilter = null
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        // Drops the list reference once the screen is finishing; a later onCreate without a new
        // start sees no lessons.
        if (isFinishing) {
            lessonsKostil = emptyList()
        }
        super.onDestroy()
    }
}
