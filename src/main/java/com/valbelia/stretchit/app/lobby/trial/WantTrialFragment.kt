/*
 * Asks the user whether they want a trial and routes each of its four buttons to the lobby's next
 * step. The LobbyNavigation used by every handler comes from the attaching context in onAttach, so
 * the host activity is expected to implement it. The yes path sets a required action on the view
 * model before sign-up, and the skip path clears it before jumping straight to HostActivity.
 */
package com.valbelia.stretchit.app.lobby.trial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.app.ViewBindingBaseFragment
import com.valbelia.stretchit.databinding.FragmentWantTrialBinding
import org.koin.android.ext.android.inject

class WantTrialFragment : ViewBindingBaseFragment<FragmentWantTrialBinding>() {

    private val viewModel: WantTrialViewModel by inject()
    /**
     * Assigned only in onAttach and only when the context implements LobbyNavigation; each click
     * handler reads it.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionYes.setOnClickListener {
            // Yes records the required action in the view model first, then hands control to
            // sign-up.
            viewModel.setRequireAction()
            navigation.signUp()
        }
        binding.actionNo.setOnClickListener {
            navigation.goToFreeClasses()
        }
        binding.backButton.setOnClickListener {
            navigation.back()
        }
        binding.textSkipButton.setOnClickListener {
            // Skip clears that action, opens HostActivity, then finishes the current activity so
            // back does not return here.
            viewModel.clearRequireAction()
            startActivity(Intent(requireContext(), HostActivity::class.java))
            requireActivity().finish()
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun makeBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWantTrialBinding {
        return FragmentWantTrialBinding.inflate(inflater, container, false)
    }
}
