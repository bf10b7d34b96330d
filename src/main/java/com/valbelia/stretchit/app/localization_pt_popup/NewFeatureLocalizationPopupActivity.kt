/*
 * Shows a full-screen popup that offers to change the app locale and closes itself once the change
 * is done. The activity reads the loading state, the current language title and the
 * unsaved-changes flag from a Koin-injected view model. It passes them, with changeLocale and
 * finish as callbacks, into NewFeatureLocalizationScreen. The main button calls changeLocale at
 * once, or first opens a confirmation bottom sheet when there are unsaved changes. Each onUpdated
 * emission finishes the activity, and back presses are ignored while loading is on.
 */
package com.valbelia.stretchit.app.localization_pt_popup

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.BottomTwoButtonsDialog2
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.ui.compose.grey81Color
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewFeatureLocalizationPopupActivity : ComponentActivity() {

    /**
     * Declared before viewModel, but it reads viewModel only when back is pressed, and by then the
     * lazy delegate can resolve.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A back press during loading is swallowed, so the screen stays open until loading
            // ends.
            if (viewModel.isLoading.value) return
            this@NewFeatureLocalizationPopupActivity.finish()
        }
    }
    /**
     * Lazy Koin delegate: the instance is created on first access, which happens inside onCreate.
     */
    private val viewModel by viewModel<NewFeatureLocalizationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and ahead of setContent, so the window is already
        // edge-to-edge when the content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            // isLoading is collected, so a new loading value recomposes the screen; the language
            // title and the confirm flag are read directly each time this block composes.
            val isLoading = viewModel.isLoading.collectAsState()
            val userLanguage = viewModel.currentLanguageTitle
            val isShowConfirmDialog = viewModel.isNeedShowConfirmDialog
            // onDismiss finishes the activity directly, without the loading check that the back
            // callback applies.
            NewFeatureLocalizationScreen(
                currentLanguage = userLanguage,
                isLoading = isLoading.value,
                hasUnsavedChanges = isShowConfirmDialog,
                mainAction = viewModel::changeLocale,
                onDismiss = ::finish,
            )
        }
        // The callback is enabled from its construction, so once added it handles back presses in
        // place of the default finish.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Close the popup once the locale has been updated
        val onUpdated = viewModel.onUpdated
        // Every emission closes the screen, and the collection runs in lifecycleScope, so it stops
        // when the activity is destroyed.
        onUpdated.onEach {
            finish()
        }.launchIn(lifecycleScope)
    }
}

/**
 * Gets all locale data through parameters and owns only the sheet state and the request flag. The
 * defaults let it be called with no arguments, showing English as the current language in the
 * confirmation text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun NewFeatureLocalizationScreen(
    currentLanguage: String = "English",
    isLoading: Boolean = false,
    hasUnsavedChanges: Boolean = false,
    mainAction: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {

    // Starts hidden; its show and hide calls suspend while they animate, which is why they run in
    // the coroutine scope below.
    val confirmDialogState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // Set before the show animation starts and cleared only after hide finishes, so the sheet
    // layout stays composed through both animations.
    var confirmDialogRequested by remember { mutableStateOf(false) }
    fun showConfirmDialog(show: Boolean) {
        // The flag is set synchronously, before show() runs in the launched coroutine, so the
        // sheet layout is requested for composition ahead of the animation.
        if (show) confirmDialogRequested = true
        scope.launch {
            if (show) confirmDialogState.show()
            else {
                // The flag is cleared only after hide() returns, so the layout leaves composition
                // once the sheet is fully hidden; if hide is cancelled, the next line does not run
                // and the flag stays set.
                confirmDialogState.hide()
                confirmDialogRequested = false
            }
        }
    }
    // Children stack in order: the scrolling column, then the close icon over its top end, then
    // the loader over both. On the icon, clickable comes before padding, so the padded area also
    // takes taps.
    Box(
        modifier = Modifier
            .background(WhiteColor, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxSize together with verticalScroll lets the content scroll whenever it is taller
        // than the screen.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(86.dp))
            // FillWidth scales the banner to the full width and keeps its aspect ratio for the
            // height.
            Image(
                painter = painterResource(id = R.drawable.banner_localization_new_feature),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.height(39.dp))
            DefaultBoldText(
                "Olá!",
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(14.dp))
            DefaultRegularText(
                text = stringResource(R.string.localization_pt_popup_message),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            Spacer(modifier = Modifier.height(40.dp))
            ActionButton(
                label = R.string.localization_pt_popup_button_text,
                enabled = true,
                modifier = Modifier
                    .padding(horizontal = 24.dp),
            ) {
                // Example: with hasUnsavedChanges true, the first tap only opens the sheet, and
                // mainAction waits for its positive button; with false, the tap calls mainAction
                // at once.
                if (hasUnsavedChanges) {
                    showConfirmDialog(true)
                } else {
                    mainAction()
                }
            }
            // Secondary action that dismisses the same way as the close icon, at a fixed 52 dp
            // height.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .height(52.dp),
            ) {
                DefaultRegularText(
                    text = stringResource(R.string.common_note),
                    color = grey81Color,
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
        }
        // Close icon in the top end corner
        Image(
            painter = painterResource(id = R.drawable.made_with_heart_icon),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .clickable(onClick = onDismiss)
                .padding(top = 24.dp, end = 24.dp)
                .align(Alignment.TopEnd)
        )
        // Composed last in the Box, so it draws above the column and the icon; it gets the same
        // isLoading value that gates the back callback.
        LoaderView(isLoading = isLoading)
    }
    // The sheet layout is composed only once the confirmation is requested or while its state is
    // visible, so an unrequested sheet adds nothing to the screen. Both sheet buttons and an
    // outside dismiss hide it. Only the first one
    // then runs mainAction, without waiting for the hide animation to finish.
    if (confirmDialogRequested || confirmDialogState.isVisible) {
        // The content lambda is empty: the screen itself comes from the Box above, and this layout
        // only supplies the sheet. Its message fills currentLanguage as the first format argument
        // and the fixed target language as the second.
        ModalBottomSheetLayout(
            sheetContent = {
                BottomTwoButtonsDialog2(
                    title = stringResource(R.string.quizes_localization_confirm_popup_title),
                    message = stringResource(
                        R.string.quizes_localization_confirm_popup_body,
                        currentLanguage,
                        "Portugués"
                    ),
                    positiveTitle = stringResource(R.string.globlal_change).uppercase(),
                    negativeTitle = stringResource(R.string.globlal_cancel),
                    onPositive = {
                        showConfirmDialog(false)
                        mainAction()
                    },
                    onNegative = {
                        showConfirmDialog(false)
                    },
                    close = {
                        showConfirmDialog(false)
                    },
                    withImage = false
                )
            },
            sheetState = confirmDialogState,
        ) {}
    }
}
