/*
 * Hosts the contact-support form: the activity gets a ContactUsViewModel, draws ContactUsScreen
 * from its screenState flow and routes every ContactUsActions the screen emits through
 * handleAction. Field edits and adding or removing a photo all go back to the view model as a full
 * state copy through changeState, so the flow is what the UI redraws from. Sending first asks for
 * confirmation before viewModel.contact runs. The outcome comes back on viewModel.result, which
 * onCreate collects to show an error, or a toast followed by finish. ContactUsScreen also ties the
 * scroll position to whether the large title or the toolbar title is visible.
 */
package com.valbelia.stretchit.app.settings.contact_us

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.ScrollableToolbar

class ContactUsActivity : FragmentActivity() {

    /**
     * Koin resolves this lazily on first access; onCreate and handleAction read its screenState
     * and result flows.
     */
    private val viewModel: ContactUsViewModel by inject()

    /**
     * Enabled from construction, so while it is registered every back press goes to close, the
     * same path as the toolbar close action.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            close()
        }
    }

    private fun close() {
        finish()
    }

    /**
     * Dispatches screen events; each branch ends in changeState, a dialog, or finishing the
     * activity.
     */
    private fun handleAction(action: ContactUsActions) {
        when (action) {
            is ContactUsActions.ChangeState -> {
                viewModel.changeState(action.state)
            }

            ContactUsActions.Close -> {
                close()
            }

            ContactUsActions.RemovePhoto -> {
                // Reads the view model's current value rather than a composed snapshot, so only
                // image is cleared and the latest text in the other fields is kept.
                val state = viewModel.screenState.value.copy(image = null)
                viewModel.changeState(state)
            }

            ContactUsActions.AddPhoto -> {
                // The picker answers later, so the state is read again inside the callback; edits
                // made while the picker was open are not lost.
                val dialog = PhotoPickerDialog.newInstance { uri ->
                    val state = viewModel.screenState.value.copy(image = uri)
                    viewModel.changeState(state)
                }
                dialog.show(supportFragmentManager, null)
            }

            ContactUsActions.Send -> {
                // Sending needs confirmation: only the positive button logs the tap and starts
                // viewModel.contact, whose outcome arrives on the result flow collected in
                // onCreate.
                val dialog = getAlertDialogBuilder().apply {
                    setTitle(R.string.contact_success_title)
                    setMessage(R.string.contact_success_message)
                    setPositiveButton(R.string.send_message) { _, _ ->
                        sendTapButtonEvent(ViewScreens.CONTACT_US, "send-support-request")
                        viewModel.contact(this@ContactUsActivity)
                    }
                    // The empty handler means the dialog just closes and nothing is sent.
                    setNegativeButton(R.string.cancel) { _, _ ->

                    }
                }
                dialog.show()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate; the status bar, IME and navigation bar
        // paddings in ContactUsScreen keep content clear of the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the screen on each new state the view model emits.
            val state by viewModel.screenState.collectAsState()
            ContactUsScreen(state = state, onAction = ::handleAction)
        }

        sendViewScreenEvent(ViewScreens.CONTACT_US)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // The collector runs in lifecycleScope, so it stops when the activity is destroyed; an
        // emission that is neither error nor success is ignored.
        lifecycleScope.launch {
            viewModel.result.collect {
                if (it.isError) {
                    val e = it.error
                    // An error whose message is an empty string is replaced by a generic
                    // Exception("Error"); a null error or a null message fails this check and is
                    // passed on unchanged.
                    if (e?.message == "") {
                        showErrorMessage(Exception("Error"))
                    } else {
                        showErrorMessage(it.error)
                    }
                } else if (it.isSuccess) {
                    // The screen closes only after a success result, once the toast is shown.
                    CustomToast.show(this@ContactUsActivity, R.string.settings_support_success)
                    close()
                }
            }
        }
    }

}

/**
 * A stateless form: it draws the given state and reports every user event through onAction,
 * keeping only scroll and title-animation state of its own.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun ContactUsScreen(
    state: ContactUsState,
    onAction: (ContactUsActions) -> Unit,
) {
    val titleVisibleState = remember { MutableTransitionState(false) }
    val scrollState = rememberScrollState()
    // The big title shrinks while the form scrolls and is hidden once it gets to 18sp or below
    val titleFontSize = if (scrollState.value == scrollState.maxValue && scrollState.value != 0) {
        0.sp
    } else {
        (24 - scrollState.value * 24 / 50f).coerceAtMost(24f).sp
    }
    // titleFontSize is only compared here; the large title itself is always drawn at a fixed 24sp.
    val isShowBig = titleFontSize > 18.sp
    // Drives the AnimatedVisibility below; the toolbar shows its own title exactly when isShowBig
    // is false, so only one title is visible at a time.
    if (isShowBig != titleVisibleState.targetState) {
        titleVisibleState.targetState = isShowBig
    }

    // Having no key, remember keeps one lambda across recompositions, which gives the toolbar a
    // stable actionClose; it captures the first onAction it receives.
    val onClose = remember { { onAction(ContactUsActions.Close) } }

    Column(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .imePadding()
    ) {
        ScrollableToolbar(
            title = R.string.contact_us,
            isShowTitle = !isShowBig,
            actionClose = onClose
        )
        // Only this column scrolls under the fixed toolbar, and its scrollState feeds the title
        // size above.
        Column(
            Modifier
                .navigationBarsPadding()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Expanding from and shrinking to zero height makes the content below slide rather
            // than jump when the title toggles.
            AnimatedVisibility(
                visibleState = titleVisibleState,
                enter = expandVertically(initialHeight = { 0 }),
                exit = shrinkVertically(targetHeight = { 0 }),
            ) {
                if (isShowBig) {
                    DefaultBoldText(
                        text = stringResource(id = R.string.contact_us),
                        fontSize = 24.sp,
                    )
                }
            }
            DefaultRegularText(
                text = stringResource(id = R.string.contact_us_message),
                modifier = Modifier.padding(top = 20.dp, bottom = 38.dp),
                textAlign = TextAlign.Center,
                lineHeight = 22.4.sp,
                letterSpacing = 0.32.sp,
                fontWeight = FontWeight.W300,
                fontSize = 16.sp,
            )
            // Each field sends a copy of the composed state with one field replaced; the field
            // shows the new text only after changeState publishes it and the screen recomposes.
            DefaultOutlineTextField(
                value = state.email,
                onValueChange = {
                    onAction(
                        ContactUsActions.ChangeState(
                            state.copy(
                                email = it
                            )
                        )
                    )
                },
                placeholder = R.string.your_email,
                modifier = Modifier.padding(bottom = 20.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            )
            DefaultOutlineTextField(
                value = state.subject,
                onValueChange = {
                    onAction(
                        ContactUsActions.ChangeState(
                            state.copy(
                                subject = it
                            )
                        )
                    )
                },
                placeholder = R.string.subject,
                modifier = Modifier.padding(bottom = 20.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            )
            // The IME Send key on this field fires the same Send action as the button, but only
            // when state.isAllowedAction is true, matching the button's enabled flag.
            DefaultOutlineTextField(
                value = state.message,
                onValueChange = {
                    onAction(
                        ContactUsActions.ChangeState(
                            state.copy(
                                message = it
                            )
                        )
                    )
                },
                placeholder = R.string.your_message,
                modifier = Modifier
                    .heightIn(min = 138.dp)
                    .padding(bottom = 42.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onAny = {
                    if (state.isAllowedAction) {
                        onAction(ContactUsActions.Send)
                    }
                }),
            )
            // Without an image the screen offers Add photo; with one it shows a preview with a
            // remove control in its corner.
            if (state.image == null) {
                DefaultOutLineButton(
                    label = R.string.add_photo,
                    onClick = { onAction(ContactUsActions.AddPhoto) }
                )
            } else {
                Box {
                    // Coil loads the Uri into a full-width square, whatever the image's own
                    // proportions.
                    AsyncImage(
                        model = state.image,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                    )
                    // The 54dp box gives the remove button a fixed area pinned to the image's
                    // top-end corner.
                    Box(
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(54.dp),
                    ) {
                        IconButton(
                            onClick = { onAction(ContactUsActions.RemovePhoto) },
                            modifier = Modifier.align(Alignment.Center),
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(22.dp))
            // The enabled flag comes straight from the state; this screen never computes it.
            ActionButton(
                label = R.string.send,
                enabled = state.isAllowedAction,
                modifier = Modifier.padding(bottom = 30.dp),
                onClick = { onAction(ContactUsActions.Send) }
            )
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}

/**
 * Positional arguments: an email is filled, subject and message are empty, image is null so the
 * Add photo button shows, and the final flag is false.
 */
@OptIn(ExperimentalAnimationApi::class)
@Preview
@Composable
private fun Preview_ContactUsScreen_WithoutImage() {
    ContactUsScreen(
        state = ContactUsState(
            "sample.user@mail.example",
            "",
            "",
            null,
            false,
        ),
        onAction = {},
    )
}

/**
 * Same values as the other preview but with an image Uri, so the preview takes the image and
 * remove-button branch.
 */
@OptIn(ExperimentalAnimationApi::class)
@Preview
@Composable
private fun Preview_ContactUsScreen_WithImage() {
    ContactUsScreen(
        state = ContactUsState(
            "sample.user@mail.example",
            "",
            "",
            Uri.parse("https://www.example.com/image.jpg"),
            false,
        ),
        onAction = {},
    )
}
