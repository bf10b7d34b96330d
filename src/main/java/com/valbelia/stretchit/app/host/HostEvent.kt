package com.valbelia.stretchit.app.host

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.utils.DeepLink

/**
 * Events of HostViewModel.eventFlow, handled by HostActivity while it is started. Only the variants
 * the activity's handler names, with the fields it reads.
 */
sealed class HostEvent {
    class HandleDeepLink(val link: DeepLink) : HostEvent()
    class OpenBottomSheet(val bs: BottomSheetDialogFragment) : HostEvent()
    class ShowPopup(val competitionId: String) : HostEvent()
    /** The link the refresh came with, handed to HostViewModel.update. */
    class ReinitCompetitions(val fromMenu: DeepLink? = null) : HostEvent()
    class ShowJoinedCompetitionPopup(val competition: CompetitionV2) : HostEvent()
    class ShowCompetitionPopup(val competition: Competition) : HostEvent()
    class InvitesLoaded(val list: List<CompetitionV2>) : HostEvent()
    class ApplicationAccept(val response: Data<InviteV2>) : HostEvent()
    data object ReinitCalendar : HostEvent()
    data object FreezeSuccess : HostEvent()
    data object ResetDeepLinkData : HostEvent()
    data object ReinitRepository : HostEvent()
    data object Refresh : HostEvent()
    data object ShowAlertDialog : HostEvent()
    data object ShowDefaultErrorToast : HostEvent()
    data object ShowErrorSnackBar : HostEvent()
    data object ShowGoogleBad : HostEvent()
    data object ToPopAlert : HostEvent()
    data object Toast : HostEvent()
    data object OpenClass : HostEvent()
    data object OpenCourse : HostEvent()
    data object ResetWebBack : HostEvent()

    /** A competition whose tooltip shows its name and its description (Ukrainian one in "uk"). */
    data class Competition(val id: String, val name: String, val desc: String, val descUa: String)
}
