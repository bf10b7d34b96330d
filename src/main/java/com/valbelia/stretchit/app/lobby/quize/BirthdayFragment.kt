/*
 * Collects the user's birthday for the quiz flow. A Fragment hosts a ComposeView that renders
 * BirthdayContent with a remembered date, taken from QuizeStore.birthday or a fallback date.
 * Picking a date in the bottom-sheet DatePicker updates that state and writes QuizeStore.birthday.
 * Continue stores the shown date if nothing was saved, then calls navigation.nextStep, and the
 * back icon clears the stored birthday and calls previousStep. Both actions need the host activity
 * to implement LobbyNavigation, and the view's top margin follows the system window insets.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.app.pickers.DatePicker
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class BirthdayFragment : Fragment() {

  /**
   * Assigned only in onAttach when the host is a LobbyNavigation; otherwise reading it in skip or
   * onAction throws, because it is lateinit.
   */
  private lateinit var navigation: LobbyNavigation

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is LobbyNavigation) navigation = context
  }

  /**
   * Only saves the picked date; moving forward happens in onAction, so picking a date alone keeps
   * the user on this screen.
   */
  fun nextStep(date: Date) {
    QuizeStore.birthday = date
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so returning to this screen from the background reports the view again.
    sendViewScreenEvent(ViewScreens.QUIZE_BIRTHDAY)
  }

  /**
   * Clearing before going back means a birthday set here is not kept when the user leaves through
   * the back icon.
   */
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
      // This set overrides the year from the add above, so the fallback is today's month, day and
      // time in 1997, for example March 5 becomes March 5, 1997.
      cal.set(Calendar.YEAR, 1997)
      // remember has no keys, so QuizeStore.birthday is read only on the first composition; later
      // writes reach the UI through onNext setting this state.
      val birthday = remember { mutableStateOf(QuizeStore.birthday ?: cal.time) }
      // Only select writes the shown date to QuizeStore, so continuing without picking stores
      // the displayed date.
      BirthdayContent(
        88,
        onSkip = ::skip,
        onAction = {
          QuizeStore.birthday = QuizeStore.birthday ?: birthday.value
          navigation.nextStep()
        },
        date = birthday.value,
        onNext = {
          birthday.value = it
          nextStep(it)
        }
      )
    }
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Keeps the content below the status bar by using the top inset as a margin; returning the
    // insets unchanged leaves them for child views.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
      view.setMargins(top = insets.systemWindowInsetTop)
      insets
    }
  }
}

/**
 * Shared formatter for the field text; in an English locale a date shows as "Mar 05, 1997".
 */
private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Constants.LOCALE)

/**
 * Stateless screen body: percent drives the progress bar, a null date shows an empty field, and
 * picked dates are reported through onNext.
 */
@Composable
internal fun BirthdayContent(
    percent: Int,
    onSkip: () -> Unit,
    onAction: () -> Unit,
    date: Date?,
    onNext: (Date) -> Unit,
) {
    // Starting at false with target true makes AnimatedVisibility play its enter animation on the
    // first composition instead of appearing at once.
    val visibleState = remember {
        MutableTransitionState(false).apply {
            targetState = true
        }
    }
    val density = LocalDensity.current
    val pickerState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        //HEADER
        Row(
            modifier = Modifier.height(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.clickable { onSkip() },
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // percent is on a 0–100 scale; the fragment passes 88, which gives 0.88 of the bar.
        LinearProgressIndicator(
            progress = percent / 100f,
            modifier = Modifier.fillMaxWidth(),
            color = blackColor,
            backgroundColor = grayD4Color,
        )
        Spacer(modifier = Modifier.height(48.dp))
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInHorizontally(
                initialOffsetX = { density.run { 40.dp.roundToPx() } }
            ) + fadeIn(initialAlpha = 0.3f),
            exit = slideOutHorizontally() + fadeOut(),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    LocalContext.current.getString(R.string.birthday_title),
                    color = mainTextColor,
                    fontSize = 28.sp,
                    fontFamily = proximanovaFont,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(24.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This local String hides the date parameter for the rest of this block; a
                    // null date becomes an empty string, so the placeholder shows.
                    val date = date?.let { dateFormat.format(it) } ?: ""
                    // isEnable is false so typing is blocked and onValueChange ignores input; taps
                    // go to the modifier, which opens the picker.
                    DefaultOutlineTextField(
                        value = date,
                        placeholder = R.string.edit_profile_hint_birthday,
                        modifier = Modifier.clickable {
                            // show is a suspend function, so it runs in the remembered scope tied
                            // to this composition.
                            coroutineScope.launch { pickerState.show() }
                        },
                        isEnable = false,
                        trailingIcon = {
                            Icon(
                                imageVector = Icons.Default.DateRange,
                                contentDescription = null,
                            )
                        },
                        onValueChange = {},
                    )
                }
                // Takes the free height so the continue button sits near the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                MainActionButton(R.string.continue_label, date != null, onAction)
                Spacer(modifier = Modifier.height(196.dp))
            }
        }
    }
    // Placed after the Column so the sheet draws over the screen; it shares pickerState and
    // coroutineScope with the field's click handler and sends the chosen date to onNext.
    DatePicker(date, coroutineScope, pickerState, onNext)
}

@Composable
@Preview(showBackground = true)
private fun Preview_BirthdayContent() {
    // The preview passes the current date so the field shows formatted text and the progress bar
    // is full.
    BirthdayContent(
        percent = 100,
        onSkip = {},
        onAction = {},
        date = Date(),
        onNext = {},
    )
}
