/*
 * Shows the free lessons in the lobby and routes the user onward. The view model's state drives
 * the screen: Loading shows the progress bar, Success hides it and fills the adapter, and Error
 * hides it and shows a toast. Tapping a lesson stores it in the view model before asking the lobby
 * navigation to open sign-up. The skip button leaves the lobby for the host activity instead.
 */
package com.valbelia.stretchit.app.lobby.free_classes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.core_lib.extensions.gone
import com.valbelia.stretchit.core_lib.extensions.visible
import com.valbelia.stretchit.databinding.FragmentFreeClassesBinding
import org.koin.android.ext.android.inject

class FreeClassesFragment : ViewBindingBaseFragment<FragmentFreeClassesBinding>() {

    /**
     * Created on first access in onViewCreated and kept by the fragment instance, so a recreated
     * view reuses the same adapter.
     */
    private val mainAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        FreeClassesAdapter { item ->
            viewModel.setLesson(item)
            navigation.signUp()
        }
    }

    /**
     * Set only when the attaching context implements LobbyNavigation; otherwise the back button or
     * a lesson tap reads it uninitialised and throws.
     */
    private lateinit var navigation: LobbyNavigation
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation)
            navigation = context
    }

    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFreeClassesBinding {
        return FragmentFreeClassesBinding.inflate(inflater, container, false)
    }

    private val viewModel: FreeClassesViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view's lifecycle is the owner, so the observer ends with the view.
        viewModel.state.observe(viewLifecycleOwner, ::showState)

        binding.freeClassesRV.adapter = mainAdapter

        binding.backButton.setOnClickListener {
            navigation.back()
        }

        binding.textSkipButton.setOnClickListener {
            startActivity(Intent(requireContext(), HostActivity::class.java))
            // Finishing the current activity removes it from the back stack, so pressing back in
            // the host does not return to this lobby.
            requireActivity().finish()
        }
    }

    private fun showState(state: FreeClassesState) {
        if (state is FreeClassesState.Success) {
            binding.progressBar.gone()
            mainAdapter.submitList(state.lessons)
        } else if (state is FreeClassesState.Error) {
            binding.progressBar.gone()
            // If the error has no exception or no message, the toast shows empty text.
            Toast.makeText(requireContext(), state.e?.message ?: "", Toast.LENGTH_SHORT).show()
        } else if (state is FreeClassesState.Loading) {
            binding.progressBar.visible()
        }
    }

}
