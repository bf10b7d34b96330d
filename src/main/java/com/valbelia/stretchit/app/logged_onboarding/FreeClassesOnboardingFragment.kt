/*
 * Shows the free lessons offered during onboarding, rendering FreeClassesViewModel's Loading,
 * Success and Error states into a RecyclerView. Tapping a lesson stores it on the view model,
 * opens HostActivity through a lesson deep link and finishes the current activity. The skip button
 * also finishes the activity, while back goes through the LobbyNavigation captured in onAttach, so
 * the host activity must implement that interface.
 */
package com.valbelia.stretchit.app.logged_onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesAdapter
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesState
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesViewModel
import com.valbelia.stretchit.app.lobby.free_classes.TopLineDecoration
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.core_lib.extensions.toast
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.databinding.FragmentFreeClassesBinding
import com.valbelia.stretchit.utils.DeepLink
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import jp.wasabeef.recyclerview.animators.LandingAnimator
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class FreeClassesOnboardingFragment: ViewBindingBaseFragment<FragmentFreeClassesBinding>() {
    /**
     * The adapter lives on the fragment rather than on the view, so it survives view recreation
     * and is simply reattached in onViewCreated.
     */
    private val mainAdapter by lazy(LazyThreadSafetyMode.PUBLICATION) {
        FreeClassesAdapter {
            viewModel.setLesson(it)
            val intent = Intent(requireContext(), HostActivity::class.java)
            // The deep link is built from the tapped lesson's package and id and always targets
            // the production environment.
            val url = DeepLink.Lesson(it.`package`, it.id, null, null, Environment.production, false).url
            intent.data = Uri.parse(url)
            startActivity(intent)

            // Finishing after startActivity removes this screen from the back stack, so pressing
            // back in the lesson does not return here.
            requireActivity().finish()
        }
    }
    private lateinit var navigation: LobbyNavigation
    private val viewModel: FreeClassesViewModel by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is LobbyNavigation)
            navigation = context
    }

    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFreeClassesBinding {
        return FragmentFreeClassesBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.FREE_CLASSES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top margin is the status inset plus 10 dp converted to pixels, and bottom padding is the
        // navigation bar height; returning the insets unconsumed lets child views receive them
        // too.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.setMargins(top = insets.systemWindowInsetTop+10.toPx)
            binding.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so showState
        // never touches a released binding.
        viewModel.state.observe(viewLifecycleOwner) { showState(state = it) }

        binding.freeClassesRV.itemAnimator = LandingAnimator()
        binding.freeClassesRV.adapter = mainAdapter
        binding.freeClassesRV.addItemDecoration(TopLineDecoration(requireContext()))

        binding.backButton.setOnClickListener { navigation.back() }

        binding.textSkipButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    private fun showState(state: FreeClassesState) {
        when (state) {
            is FreeClassesState.Success -> {
                binding.freeClassesRV.stopLoading()
                val lessons = state.lessons
                val recyclerView = binding.freeClassesRV
                // The callback runs once the diff is applied, so TopLineDecoration is redrawn for
                // the items' new positions.
                mainAdapter.submitList(lessons) { recyclerView.invalidateItemDecorations() }
            }
            is FreeClassesState.Error -> {
                binding.freeClassesRV.stopLoading()
                // Falls back to an empty string when the error or its message is null.
                toast(state.e?.message ?: "")
            }
            is FreeClassesState.Loading -> {
                binding.freeClassesRV.startLoading()
            }
        }
    }

}
