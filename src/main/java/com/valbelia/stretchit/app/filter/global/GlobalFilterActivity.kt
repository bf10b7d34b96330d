/*
 * Hosts the global filter screen. It reads lesson and program id sets, an optional starting
 * FilterConfig and a stub flag from the intent, hands them to the view model, and renders its
 * state with Compose. Effects from the view model decide how the screen ends. Close returns a
 * fresh FilterConfig when the shared clear flag is set, and otherwise leaves the result canceled.
 * ShowResult either opens FilterResultActivity or returns the current filter under "RESULT".
 */
package com.valbelia.stretchit.app.filter.global

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.filter.results.FilterResultActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GlobalFilterActivity : ComponentActivity() {

    /**
     * Lazy, so the intent is read only on first use. True means results open in
     * FilterResultActivity instead of being returned to the caller.
     */
    private val isNavigateStub by lazy { intent.getBooleanExtra("isNavigateStub", false) }

    private val viewModel: GlobalFilterViewModel by viewModel {
        // Missing id lists become empty sets, so the view model never gets null.
        val lessonsIds = intent.getIntegerArrayListExtra("lessonsIDs")?.toSet() ?: setOf()
        val programsIds = intent.getIntegerArrayListExtra("programsIDs")?.toSet() ?: setOf()
        // Parameters go positionally: filter, lesson ids, program ids. API 33+ uses the typed
        // getter and older versions cast the untyped one. Either way, a missing or wrong-typed
        // extra falls back to FilterConfig().
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("filter", FilterConfig::class.java) ?: FilterConfig()
            else (intent.getParcelableExtra<Parcelable>("filter") as? FilterConfig) ?: FilterConfig(),
            lessonsIds,
            programsIds
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            val state by viewModel.state.collectAsState()
            GlobalFilterScreen(
                state = state,
                event = viewModel::event
            )
        }
        // Canceled is the default, so leaving without an effect that sets a result reports
        // RESULT_CANCELED with no data.
        setResult(Activity.RESULT_CANCELED)
        lifecycleScope.launch {
            // Effects are collected only while the screen is started, and collection restarts on
            // each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    if (it == GlobalFilterContract.Effect.Close) {
                        // The shared flag is reset before finishing so the empty-filter result is
                        // sent once only.
                        if (isNeedClearFilter) {
                            isNeedClearFilter = false
                            val data = Intent()
                            data.putExtra("RESULT", FilterConfig())
                            setResult(
                                Activity.RESULT_OK,
                                data
                            )
                            finish()
                        } else {
                            finish()
                        }
                    } else if (it is GlobalFilterContract.Effect.ShowResult) {
                        if (isNavigateStub) {
                            FilterResultActivity.start(
                                this@GlobalFilterActivity,
                                viewModel.getFilterType(),
                                it.ids,
                                false,
                                viewModel.state.value.filter.filterCount(),
                                viewModel.state.value.filter
                            )
                            // Finishing after the launch keeps this screen out of the back stack.
                            finish()
                        } else {
                            val data = Intent()
                            // The current filter is returned unchanged; the ids in the effect are
                            // unused on this path.
                            data.putExtra("RESULT", viewModel.state.value.filter)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // When the user comes back from the results screen with its back flag set, this screen
        // closes too instead of showing again.
        if (FilterResultActivity.isClickedBack) {
            finish()
        }
    }

    companion object {

        /**
         * Shared by every instance and set outside this class; only the next Close effect reads
         * and clears it.
         */
        internal var isNeedClearFilter = false

        fun start(
            context: Context,
            lessonsIds: Set<Int>,
            programsIds: Set<Int>,
            isNavigateStub: Boolean,
        ) {
            // Launched with plain startActivity, so no result reaches the caller. No "filter"
            // extra is set, so the view model starts from a default FilterConfig.
            Intent(context, GlobalFilterActivity::class.java).run {
                putIntegerArrayListExtra("programsIDs", ArrayList(programsIds))
                putIntegerArrayListExtra("lessonsIDs", ArrayList(lessonsIds))
                putExtra("isNavigateStub", isNavigateStub)
                context.startActivity(this)
            }
        }
    }
}
