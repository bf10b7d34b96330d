/*
 * Shows the program filter screen and returns the user's choice. onCreate seeds the injected view
 * model from the launching intent's "param" filter and "ids" list, then renders FilterScreen from
 * the view model's filter and match-count flows. Every screen action passes through changeFilter:
 * Apply and Cancel finish the activity, and all others go to the view model. The applied filter
 * travels back through the static FilterActivity.lastProgramsFilter, not through the result
 * intent.
 */
package com.valbelia.stretchit.app.filter.filter_program

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import com.valbelia.stretchit.app.filter.FilterActivity
import androidx.activity.ComponentActivity
import org.koin.android.ext.android.inject

class FilterProgramActivity : ComponentActivity() {

    private val viewModel: FilterProgramsViewModel by inject()

    private fun applyFilter() {
        val intent = Intent()
        // An empty filter is stored as null, so callers see no filter rather than an empty one.
        FilterActivity.lastProgramsFilter = viewModel.filter.value.let {
            if (it.isEmpty()) null else it
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun cancelFilter() {
        // Cancel keeps the previously stored filter unless the current one is empty.
        if (viewModel.filter.value.isEmpty()) FilterActivity.lastProgramsFilter = null
        setResult(RESULT_CANCELED)
        finish()
    }

    internal fun changeFilter(action: ProgramFilterChangeAction) {
        when (action) {
            ProgramFilterChangeAction.Apply -> applyFilter()
            ProgramFilterChangeAction.Cancel -> cancelFilter()
            else -> viewModel.changeFilter(action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setFilter(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("param", ProgramFilter::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("param") as? ProgramFilter
            },
            intent.getIntegerArrayListExtra("ids").let {
                it?.toList() ?: emptyList()
            }
        )

        setContent {
            val filter = viewModel.filter.collectAsState().value
            val matches = viewModel.matches.collectAsState(initial = 0).value
            FilterScreen(filter, matches, onFilterChange = { changeFilter(it) })
        }

    }

}
