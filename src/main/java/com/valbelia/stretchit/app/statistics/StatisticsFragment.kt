/*
 * Shows the statistics screen: a list of statistic items fed by the view model's statsItems
 * LiveData, plus summary labels fed by presenter streams. The view binding is created in
 * onCreateView and released in onDestroyView. Click listeners and the adapter are set up in
 * onViewCreated, while the Rx subscriptions to the presenter and adapter are made in onResume and
 * added to disposeBag. A period picked in the dialog is pushed into presenter.period, and the
 * onResume subscription to that stream then renders it in periodLabel.
 */
package com.valbelia.stretchit.app.statistics

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbelia.stretchit.app.point_status.PointStatusActivity
import com.valbelia.stretchit.app.statistics.editAchievement.EditAchievementDialog
import com.valbelia.stretchit.app.statistics.period.PeriodListDialogFragment
import com.valbelia.stretchit.app.statistics.reportAchievement.ReportAchievementActivity
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.extensions.hasFragment
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.FragmentStatisticsBinding
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatisticsFragment : BaseFragment() {

    private val presenter: StatisticsPresenter by inject()

    internal val viewModel: StatisticsViewModel by viewModel()

    private var _binding: FragmentStatisticsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var achievementsLayoutManager: RecyclerView.LayoutManager
    private var photoLayoutManager: RecyclerView.LayoutManager? = null

    private lateinit var statisticsAdapter: StatisticsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updateItems never runs against a cleared binding.
        viewModel.statsItems.observe(viewLifecycleOwner) {
            updateItems(it)
        }

        binding.earnLabel.setOnClickListener { startActivity(Intent(requireContext(), PointStatusActivity::class.java)) }

        achievementsLayoutManager = LinearLayoutManager(context)
        photoLayoutManager = GridLayoutManager(context, 3)

        // The adapter must exist before onResume subscribes to its itemSelected stream; this
        // lateinit property would otherwise throw there.
        statisticsAdapter = StatisticsAdapter(requireContext())

        binding.recyclerView.apply {
            layoutManager = achievementsLayoutManager
            adapter = statisticsAdapter
        }

        binding.periodLabel.setOnClickListener {
            PeriodListDialogFragment()
                .apply {
                    // doOnNext dismisses the dialog first, then each selected period is passed on
                    // to presenter.period.
                    itemSelected.doOnNext {
                        this.dismiss()
                    }
                        .subscribe(presenter.period)
                }
                .show(requireFragmentManager(), "periodDialog")
        }
    }

    /**
     * Loading clears the list and shows the progress overlay. Error only hides the overlay, so the
     * list stays empty after a preceding Loading. Success hides the overlay and shows the items,
     * treating null data as an empty list. Any other status is ignored.
     */
    private fun updateItems(data: Data<List<StatisticItem>>) {
        when(data.status) {
            Status.Loading -> {
                statisticsAdapter.update(listOf())
                setRecyclerViewProgressGone(false)
            }
            Status.Error -> {
                setRecyclerViewProgressGone(true)
            }
            Status.Success -> {
                setRecyclerViewProgressGone(true)
                statisticsAdapter.update(data.data ?: listOf())
            }
            else -> {}
        }
    }

    /** Fetches the Activity tab's achievements again; the view model exists only once attached. */
    fun init() {
        viewModel.fetchAchievements()
    }

    override fun onResume() {
        super.onResume()

        presenter.resume()

        // Subscribes again on every resume; each subscription is added to disposeBag.
        statisticsAdapter.itemSelected.subscribe {
            // Item type 4 opens the achievement report, type 1 edits the achievement
            when (it.type) {
                4 -> ReportAchievementActivity.start(requireContext())

                1 -> {
                    // Ignores the tap if a dialog with this tag is already attached, so repeated
                    // taps cannot stack edit dialogs.
                    if (childFragmentManager.hasFragment("EditAchievementDialog")) return@subscribe
                    // Items whose payload is not an Achievement, or whose achievement has no id,
                    // are ignored.
                    val achievement = it.payload as? Achievement ?: return@subscribe
                    achievement.id ?: return@subscribe
                    // Both callbacks refetch the achievements so the list reflects the edit or the
                    // removal.
                    EditAchievementDialog.newInstance(achievement, object :
                        EditAchievementDialog.Listener {
                        override fun onAchievementChanged(achievement: Achievement) {
                            viewModel.fetchAchievements()
                        }

                        override fun onAchievementRemoved(achievement: Achievement) {
                            viewModel.fetchAchievements()
                        }

                    }).also {
                        showDialog(it, "EditAchievementDialog")
                    }
                }
            }
        }.addTo(disposeBag)

        presenter.hours.subscribe {
            binding.hoursLabel.text = it
        }.addTo(disposeBag)

        presenter.calories.subscribe {
            binding.caloriesLabel.text = it
        }.addTo(disposeBag)

        presenter.points.subscribe {
            binding.pointsLabel.text = it
        }.addTo(disposeBag)

        presenter.status.subscribe {
            // The status text is uppercased before display.
            binding.statusLabel.text = it.uppercase()
        }.addTo(disposeBag)

        presenter.progress.subscribe {
            binding.progressBar.progress = it
        }.addTo(disposeBag)

        presenter.period.subscribe {
            // label is a string resource id, resolved to text with getString.
            binding.periodLabel.text = getString(it.label)
        }.addTo(disposeBag)

    }

    private fun showDialog(fragment: DialogFragment, tag: String) {
        fragment.show(childFragmentManager, tag)
    }

    private fun isRecyclerViewProgressGone(): Boolean {
        return binding.progressBarLayout.visibility == View.GONE
    }

    /**
     * Passing true sets the overlay to GONE, so it takes no space. Passing false makes it visible.
     */
    private fun setRecyclerViewProgressGone(value: Boolean) {
        binding.progressBarLayout.visibility = if (value) View.GONE else View.VISIBLE
    }

    override fun dispose() {
        super.dispose()
        // Disposes the presenter after the base class's own dispose.
        presenter.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy. Any later access through binding
        // throws until onCreateView runs again.
        _binding = null
    }
}
