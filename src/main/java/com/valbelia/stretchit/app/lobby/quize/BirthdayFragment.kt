package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import java.util.Calendar
import java.util.Date

class BirthdayFragment : Fragment() {

  private lateinit var navigation: LobbyNavigation

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must implement LobbyNavigation; otherwise navigation stays unset and skip or next
    // throws UninitializedPropertyAccessException.
    if (context is LobbyNavigation) navigation = context
  }

  fun nextStep(date: Date) {
    QuizeStore.birthday = date
  }

  override fun onStart() {
    super.onStart()
    sendViewScreenEvent(ViewScreens.QUIZE_BIRTHDAY)
  }

  fun skip() {
    QuizeStore.birthday = null
    navigation.previousStep()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = ComposeView(requireContext())
    view.setContent {
      // Date shown when no birthday has been stored yet
      val cal = Calendar.getInstance()
      cal.add(Calendar.YEAR, -18)
      // Only the year is overridden, so the default keeps today's month and day in 1997.
      cal.set(Calendar.YEAR, 1997)
      // remember keeps the picked date across recompositions; QuizeStore is read only when this
      // first composes.
      val birthday = remember { mutableStateOf(QuizeStore.birthday ?: cal.time) }
      // Only select writes the shown date to QuizeStore, so continuing without picking stores
      // today's date.
      BirthdayContent(
        88,
        skip = ::skip,
        next = {
          QuizeStore.birthday = QuizeStore.birthday ?: Date()
          navigation.nextStep()
        },
        birthday = birthday.value,
        select = {
          birthday.value = it
          nextStep(it)
        }
      )
    }
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every inset dispatch and returns the insets unconsumed so child views still receive
    // them.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
      view.setMargins(top = insets.systemWindowInsetTop)
      insets
    }
  }
}
