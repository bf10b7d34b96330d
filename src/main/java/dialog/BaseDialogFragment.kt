package dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Base of the app's bottom-sheet dialogs (ProblemDialog, InviteAcceptedFragment); adds nothing.
open class BaseDialogFragment : BottomSheetDialogFragment()
