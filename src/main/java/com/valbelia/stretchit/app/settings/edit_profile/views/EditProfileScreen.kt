/*
 * Draws the edit-profile form from an EditProfileState and sends every user intent out as an
 * EditProfileActions; it holds no profile data of its own. Text and gender edits send ChangeState
 * with a copied state, so a field changes only when the caller feeds the new state back. Weight,
 * height, birthday and password are edited in modal bottom sheets. Each sheet's state lives here
 * and is opened by launching show() in the composition's coroutine scope. Sheets and the loader
 * are later children of the root Box, so they draw over the form.
 */
package com.valbelia.stretchit.app.settings.edit_profile.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.pickers.DatePicker
import com.valbelia.stretchit.app.pickers.HeightPicker
import com.valbelia.stretchit.app.pickers.WeightPicker
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileActions
import com.valbelia.stretchit.app.settings.edit_profile.dataset.EditProfileState
import com.valbelia.stretchit.core_lib.dataset.ProfileGender
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.ScrollableToolbar
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Written from its caller (EditProfileActivity): the edit-profile form. Every edit goes back as
 * an EditProfileActions (ChangeState with a copy of the state, or the picker results); weight,
 * height, birthday and the new password are picked in the bottom sheets the app already has
 * (WeightPicker, HeightPicker, DatePicker, ChangePasswordDialog). Save is enabled only while
 * state.isSaveAllowed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditProfileScreen(state: EditProfileState, action: (EditProfileActions) -> Unit) {
    // show() on a sheet state is suspend, so click handlers launch it in this scope; its jobs are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // One sheet state each; the half-expanded stop is skipped, as in ChangePasswordDialog's preview.
    val passwordSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val weightSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val heightSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val dateSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Rebuilt on each recomposition, it formats the birthday as month abbreviation, day and
    // four-digit year in the device's locale.
    val birthdayFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

    // The Box stacks its children in order: the form column, then the four picker sheets, then the
    // loader, each drawn above the one before.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            ScrollableToolbar(
                title = R.string.edit_profile,
                isShowTitle = true,
                actionClose = { action(EditProfileActions.CloseScreen) },
            )
            // weight(1f) gives the scrolling part the height left between the toolbar and the Save
            // button, so the button stays pinned at the bottom while the fields scroll.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(16.dp))
                // The avatar opens the photo picker; without one the placeholder icon shows.
                AsyncImage(
                    model = state.avatar,
                    contentDescription = stringResource(R.string.avatar),
                    placeholder = painterResource(R.drawable.ic_avatar_placeholder),
                    error = painterResource(R.drawable.ic_avatar_placeholder),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(96.dp)
                        .clip(CircleShape)
                        .clickable { action(EditProfileActions.ChangeAvatar) }
                )
                // Sends the same ChangeAvatar as tapping the image.
                DefaultTextButton(onClick = { action(EditProfileActions.ChangeAvatar) }) {
                    DefaultRegularText(text = stringResource(R.string.set_profile_photo), fontSize = 16.sp)
                }
                Spacer(Modifier.height(16.dp))
                // value is state.name, so each keystroke sends a state copy that differs only in
                // name, and the typed text appears only after the caller passes that state back.
                DefaultOutlineTextField(
                    value = state.name,
                    placeholder = R.string.enter_username,
                    singleLine = true,
                    onValueChange = { action(EditProfileActions.ChangeState(state.copy(name = it))) }
                )
                Spacer(Modifier.height(12.dp))
                // The e-mail is shown but not edited here.
                DefaultOutlineTextField(
                    value = state.email,
                    placeholder = R.string.email,
                    isEnable = false,
                    singleLine = true,
                    onValueChange = {}
                )
                Spacer(Modifier.height(20.dp))
                DefaultRegularText(
                    text = stringResource(R.string.what_is_your_gender),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp
                )
                // Three fixed choices. The row and its radio button share one select lambda, so
                // tapping the label selects too; a button is on only when state.gender equals its
                // value.
                listOf(
                    ProfileGender.Male to R.string.gender_male,
                    ProfileGender.Female to R.string.gender_female,
                    ProfileGender.Other to R.string.gender_other,
                ).forEach { (gender, label) ->
                    val select = { action(EditProfileActions.ChangeState(state.copy(gender = gender))) }
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable(onClick = select),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = state.gender == gender, onClick = select)
                        DefaultRegularText(text = stringResource(label), fontSize = 16.sp)
                    }
                }
                Spacer(Modifier.height(12.dp))
                // The shown text is the label prepared in state, not the raw weight; tapping opens
                // the weight sheet.
                PickerField(state.weightLabel, R.string.edit_profile_hint_weight) {
                    coroutineScope.launch { weightSheet.show() }
                }
                PickerField(state.heightLabel, R.string.edit_profile_hint_height) {
                    coroutineScope.launch { heightSheet.show() }
                }
                // A null birthday gives an empty string rather than a formatted date.
                PickerField(
                    state.birthday?.let(birthdayFormat::format) ?: "",
                    R.string.edit_profile_hint_birthday
                ) {
                    coroutineScope.launch { dateSheet.show() }
                }
                // Opens the password sheet; ChangePasswordDialog gets action itself, so whatever
                // it sends goes to the caller unchanged.
                DefaultTextButton(onClick = { coroutineScope.launch { passwordSheet.show() } }) {
                    DefaultRegularText(text = stringResource(R.string.change_password), fontSize = 16.sp)
                }
                Spacer(Modifier.height(24.dp))
            }
            // Also disabled while state.isLoading is set, so Save cannot be sent again while
            // loading is in progress.
            ActionButton(
                label = R.string.save,
                enabled = state.isSaveAllowed && !state.isLoading,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                action(EditProfileActions.SaveChanges)
            }
        }

        // Each picker gets the current value and its sheet state; results return as ChangeWeight,
        // ChangeHeight or ChangeDate rather than ChangeState.
        WeightPicker(state.weight, coroutineScope, weightSheet) { action(EditProfileActions.ChangeWeight(it)) }
        HeightPicker(state.height, coroutineScope, heightSheet) { action(EditProfileActions.ChangeHeight(it)) }
        DatePicker(state.birthday, coroutineScope, dateSheet) { action(EditProfileActions.ChangeDate(it)) }
        ChangePasswordDialog(coroutineScope, passwordSheet, action)

        // Last child of the Box, so it covers the form and all the sheets.
        LoaderView(isLoading = state.isLoading)
    }
}

/** A read-only field that opens its picker when tapped. */
@Composable
private fun PickerField(value: String, placeholder: Int, onClick: () -> Unit) {
    // The field is disabled, so it takes no taps itself; the overlay box below fills the same
    // bounds and forwards the tap to onClick.
    Box(Modifier.padding(vertical = 6.dp)) {
        DefaultOutlineTextField(
            value = value,
            placeholder = placeholder,
            isEnable = false,
            singleLine = true,
            onValueChange = {}
        )
        // Drawn over the disabled field, so the tap reaches the picker.
        Box(
            Modifier
                .matchParentSize()
                .clickable(onClick = onClick)
        )
    }
}

/**
 * Renders the form from the preview stub state and discards every action.
 */
@Preview
@Composable
private fun Preview_EditProfileScreen() {
    EditProfileScreen(EditProfileState.previewStub()) {}
}
