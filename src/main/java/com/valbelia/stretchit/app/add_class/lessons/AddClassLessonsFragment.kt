/*
 * Lists the lessons of a package, lets the user narrow the list with duration and complexity
 * toggle groups, and hands a tapped lesson to the host's navigation. The steps run in order.
 * onAttach captures navigation. onViewCreated builds the list, wires the filters and starts
 * observing lessonsData. onResume tells the view model which package to load and subscribes to
 * taps. Both filter values are kept in fields and sent together as one LessonsFilter. Data updates
 * drive the adapter and the progress overlay.
 */
package com.valbelia.stretchit.app.add_class.lessons

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButtonToggleGroup
import com.valbelia.stretchit.app.add_class.AddClassNavigation
import com.valbelia.stretchit.app.lessons.LessonsAdapter
import com.valbelia.stretchit.app.lessons.dataset.Complexity
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.app.lessons.dataset.LessonsFilter
import com.valbelia.stretchit.core_lib.app.RxViewBindingFragment
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.databinding.FragmentAddClassLesssonsBinding
import com.valbelia.stretchit.utils.backstack
import com.valbelia.stretchit.utils.getKey

import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject

class AddClassLessonsFragment : RxViewBindingFragment<FragmentAddClassLesssonsBinding>() {

    override fun makeBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentAddClassLesssonsBinding.inflate(inflater, container, false)

    private var isLoading: Boolean = false

    /**
     * Set only if the host context implements AddClassNavigation. Otherwise it stays unset, and
     * the first lesson tap throws on access.
     */
    private lateinit var navigation: AddClassNavigation

    private lateinit var pkg: Package
    private lateinit var viewAdapter: LessonsAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    private val viewModel by inject<AddClassLessonsViewModel>()

    /**
     * The current choice for each dimension. Every change sends both values.
     */
    private var complexity: Complexity = Complexity.all
    private var duration: Duration = Duration.all

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddClassNavigation) {
            navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            backstack.goBack()
        }
        binding.closeButton.setOnClickListener {
            activity?.finish()
        }

        viewManager = LinearLayoutManager(requireContext())
        viewAdapter = LessonsAdapter(requireContext(), false)
        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }

        pkg = getKey<AddClassLessonsKey>().pack

        setupFilters()
        setupViewModel()
    }

    private fun setupFilters() {
        binding.durationToggleGroup.addOnButtonCheckedListener(this::handleFilterChanging)
        binding.complexityToggleGroup.addOnButtonCheckedListener(this::handleFilterChanging)
    }

    // Each filter button carries the enum constant name as its tag.
    private fun handleFilterChanging(
        group: MaterialButtonToggleGroup,
        checkId: Int,
        isChecked: Boolean,
    ) {
        // The lookup starts from the root because checkId can belong to either group. A button
        // without a String tag makes this cast throw.
        val tag = binding.root.findViewById<View>(checkId).tag as String
        if (group == binding.durationToggleGroup) {
            // Unchecking the currently selected button resets that dimension to all.
            duration = when {
                isChecked -> Duration.valueOf(tag)
                // Example: duration is X and the user switches to Y. If X's uncheck arrives first,
                // duration becomes all, then Y. If Y's check arrives first, duration becomes Y and
                // X's uncheck leaves it alone. Either order ends at Y.
                Duration.valueOf(tag) == duration -> Duration.all
                else -> duration
            }
        } else {
            complexity = when {
                isChecked -> Complexity.valueOf(tag)
                Complexity.valueOf(tag) == complexity -> Complexity.all
                else -> complexity
            }
        }
        // This runs on every check and every uncheck, so one switch can send two filters.
        viewModel.updateFilter(LessonsFilter(duration, complexity))
    }

    private fun setupViewModel() {
        // The observation is tied to viewLifecycleOwner rather than the fragment.
        viewModel.lessonsData.observe(viewLifecycleOwner, this::renderLessonsData)
    }

    private fun renderLessonsData(data: Data<List<LessonCellData>>) {
        when (data.status) {
            Status.Loading -> setLoading(true)
            Status.Success -> {
                // A success with null data shows an empty list.
                viewAdapter.update(data.data ?: emptyList())
                setLoading(false)
            }
            Status.Error -> {
                // On error, only the overlay is hidden; the list keeps its previous items.
                setLoading(false)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        val key = getKey<AddClassLessonsKey>()
        // The package is read from the key on every resume.
        viewModel.resume(key.pack)
        viewAdapter.itemSelected
            .subscribe {
                // A tapped lesson is passed on together with the key's package.
                navigation.selectLesson(it, key.pack)
            }
            .addTo(disposeBag)
    }

    private fun setLoading(value: Boolean) {
        binding.progressLayout.visibility = if (value) View.VISIBLE else View.GONE
        isLoading = value
    }


}
