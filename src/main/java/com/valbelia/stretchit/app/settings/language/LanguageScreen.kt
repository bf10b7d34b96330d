/*
 * Renders the language settings page. It shows a toolbar, a list of the supported languages with a
 * radio mark on the current one, a loader overlay and a bottom-sheet confirmation. A tap on a row
 * records the choice locally as pickedLanguage. When the state asks for confirmation, the sheet
 * opens through a coroutine and pickLocale runs only from its positive button; otherwise
 * pickLocale runs at once. Hiding the sheet in any way lets the hidden-sheet check clear the
 * pending choice, so the list and the sheet share that one piece of state.
 */
package com.valbelia.stretchit.app.settings.language

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.BottomTwoButtonsDialog2
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.ScrollableToolbar
import com.valbelia.stretchit.ui.compose.mainTextColor
import kotlinx.coroutines.launch

/**
 * pickLocale receives the applied language and close is handed to the toolbar; state supplies the
 * language list, the current language and the confirmation and loading flags.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LanguageScreen(
    state: LanguageContract.State,
    pickLocale: (Language) -> Unit,
    close: () -> Unit
) {

    // The sheet starts hidden, so on the first composition the check below replaces the initial
    // pickedLanguage with null.
    val confirmDialogState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val scope = rememberCoroutineScope()
    // Holds the language tapped but not yet applied; the row clicks write it, and the sheet's
    // message and positive button read it.
    var pickedLanguage by remember { mutableStateOf<Language?>(state.currentLanguage) }
    // The pending choice is dropped whenever the confirm sheet is neither shown nor opening
    if (!confirmDialogState.isVisible && confirmDialogState.targetValue == ModalBottomSheetValue.Hidden) {
        pickedLanguage = null
    }

    // Remembered so one lambda is reused across recompositions; show and hide suspend, hence the
    // coroutine. It does nothing while the pending choice equals the current language, so with
    // confirmation on, tapping the active language opens no sheet.
    val showConfirmDialog: (Boolean) -> Unit = remember {
        { isNeedShow: Boolean ->
            if (state.currentLanguage != pickedLanguage) {
                scope.launch {
                    if (isNeedShow) {
                        confirmDialogState.show()
                    } else {
                        confirmDialogState.hide()
                    }
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            ScrollableToolbar(R.string.language, false, close)
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DefaultBoldText(
                    text = stringResource(id = R.string.language),
                    fontSize = 24.sp,
                    lineHeight = 34.sp,
                )
                Spacer(modifier = Modifier.height(20.dp))
                // One row per entry of state.locales; the whole row is the click target.
                for (language in state.locales) {
                    DefaultTextButton(
                        onClick = {
                            if (language != pickedLanguage) {
                                // Example: with confirmation off, tapping the second language
                                // calls pickLocale with it at once; with confirmation on, it only
                                // becomes pickedLanguage and the sheet is asked to open.
                                pickedLanguage = language
                                if (state.isNeedShowConfirmDialog) {
                                    showConfirmDialog(true)
                                } else pickedLanguage?.let { pickLocale(it) }
                            }
                        },
                        modifier = Modifier
                            .height(24.dp)
                            .padding(horizontal = 24.dp),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            DefaultRegularText(
                                text = language.title,
                                modifier = Modifier.align(Alignment.CenterStart),
                                fontSize = 16.sp,
                                letterSpacing = 0.sp,
                            )
                            // Reflects state.currentLanguage rather than the pending pick, so the
                            // mark moves only after the caller updates the state; it is disabled
                            // with no handler, so only the row button reacts to taps.
                            RadioButton(
                                selected = language == state.currentLanguage,
                                onClick = null,
                                modifier = Modifier.align(Alignment.CenterEnd),
                                enabled = false,
                                colors = RadioButtonDefaults.colors(selectedColor = mainTextColor),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // Placed last in the Box, so whatever it draws sits above the list.
        LoaderView(state.isLoading)
    }

    // The sheet layout is composed only while the sheet is visible; its content is empty because
    // it hosts nothing but the dialog.
    if (confirmDialogState.isVisible) {
        // The message is filled with the current title and the pending title. The positive button
        // hides the sheet and applies pickedLanguage, while cancel and close only hide it, after
        // which the hidden-sheet check clears the choice.
        ModalBottomSheetLayout(sheetState = confirmDialogState, sheetBackgroundColor = Color.Transparent, sheetContent = {
            BottomTwoButtonsDialog2(
                title = stringResource(id = R.string.language_switch_title),
                message = stringResource(
                    id = R.string.language_switch_message,
                    state.currentLanguage.title, pickedLanguage?.title ?: ""
                ),
                positiveTitle = stringResource(id = R.string.language_switch_button).uppercase(),
                negativeTitle = stringResource(id = R.string.cancel),
                onPositive = {
                    showConfirmDialog(false)
                    pickedLanguage?.let { pickLocale(it) }
                },
                onNegative = { showConfirmDialog(false) },
                close = { showConfirmDialog(false) },
                withImage = false,
            )
        }, content = {})
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun Preview_LanguageScreen() {
    // Uses every supported language with the first as current; the two booleans set the remaining
    // state flags positionally.
    LanguageScreen(
        state = LanguageContract.State(
            getSupportedLanguages(),
            getSupportedLanguages().first(),
            true,
            false,
        ), pickLocale = {}, close = {}
    )
}
