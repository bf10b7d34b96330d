/*
 * Shows a transparent dialog whose Compose content lists the members of an accepted invitation and
 * closes through dismiss. newInstance puts the DTO in the arguments Bundle, and the DTO is read
 * lazily from there the first time onCreateView or onResume needs it. Each time the dialog
 * resumes, it reports a screen name built from the invitation id and the current user's id, but
 * only when a user is present.
 */
package com.valbelia.stretchit.app.competition.invite_accepted

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.view.makeTransparent
import dialog.BaseDialogFragment
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class InviteAcceptedFragment : BaseDialogFragment() {

    /**
     * Throws if the arguments are missing or hold no InviteAcceptedDto under DTO_TAG, so the
     * fragment must be created through newInstance.
     */
    private val inviteAcceptedDto: InviteAcceptedDto by lazy {
        val dto = requireArguments().getParcelable<Parcelable>(DTO_TAG) as? InviteAcceptedDto
        dto!!
    }
    private val dataStore: DataServicing by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the view lifecycle is destroyed, so it does not outlive
        // the fragment's view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        composeView.setContent {
            InviteAcceptedScreen(inviteAcceptedDto.members, ::dismiss)
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()
        val dataServicing = dataStore
        val id = inviteAcceptedDto.id
        val user = get<State>().user
        if (user != null) {
            dataServicing.showScreen(getShowAcceptedScreenName(id, user.id))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeTransparent()
    }

    companion object {
        private const val DTO_TAG = "inviteAcceptedDto"

        fun newInstance(inviteAcceptedDto: InviteAcceptedDto): InviteAcceptedFragment {
            val inviteAcceptedFragment = InviteAcceptedFragment()
            val bundle = Bundle()
            bundle.putParcelable(DTO_TAG, inviteAcceptedDto)
            inviteAcceptedFragment.arguments = bundle
            return inviteAcceptedFragment
        }
    }
}
