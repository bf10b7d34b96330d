package sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Base of the app's bottom sheets (OkDialogDismiss); adds nothing.
open class BaseSheetDialogFragment : BottomSheetDialogFragment()
