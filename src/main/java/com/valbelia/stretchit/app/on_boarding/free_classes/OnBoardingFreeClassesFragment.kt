package com.valbelia.stretchit.app.on_boarding.free_classes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesAdapter
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesState
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesViewModel
import com.valbelia.stretchit.app.on_boarding.OnBoardingNavigation
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.FragmentFreeClassesBinding
import org.koin.android.ext.android.inject

class OnBoardingFreeClassesFragment : ViewBindingBaseFragment<FragmentFreeClassesBinding>() {

    /**
     * Set only when the host activity implements OnBoardingNavigation; otherwise it stays unset
     * and the back button throws.
     */
    private lateinit var navigation: OnBoardingNavigation

    /**
     * Built once on first use. Picking a lesson hands it to the view model, then closes the whole
     * host activity.
     */
    private val mainAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        FreeClassesAdapter {
            viewModel.setLesson(it)
            requireActivity().finish()
        }
    }
    private val viewModel by inject<FreeClassesViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnBoardingNavigation) {
            navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, this::showState)
        binding.freeClassesRV.adapter = mainAdapter
        binding.backButton.setOnClickListener {
            navigation.back()
        }
        // Skipping closes the host activity without setting any lesson.
        binding.textSkipButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Loading shows the loader, and Success and Error hide it; a null state leaves the view as it
     * is.
     */
    private fun showState(state: FreeClassesState?) {
        when (state) {
            is FreeClassesState.Success -> {
                binding.progressBar.gone()
                mainAdapter.submitList(state.lessons)
            }
            is FreeClassesState.Error -> {
                binding.progressBar.gone()
                // A null exception or message gives an empty toast text rather than a crash.
                Toast.makeText(requireContext(), state.e?.message ?: "", Toast.LENGTH_SHORT).show()
            }
            is FreeClassesState.Loading -> {
                binding.progressBar.visible()
            }
            else -> {
            }
        }
    }

    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFreeClassesBinding {
        // False because the fragment manager attaches the view itself.
        return FragmentFreeClassesBinding.inflate(inflater, container, false)
    }

}
