/*
 * Draws the settings screen from a SettingsContract.State and reports every tap as a
 * SettingsContract.Event through the single action callback, so the caller owns all navigation and
 * account logic. The scroll position of the middle list decides whether the large in-list title or
 * the compact toolbar title is shown. Each SettingItem becomes a tappable row whose padding and
 * extras depend on whether it has an icon or a non-empty indicator. The delete-account dialog is
 * shown according to state.isShowDeleteDialog, while the typed confirmation text lives only in
 * local Compose state.
 */
package com.valbelia.stretchit.app.settings.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultAlertDialog
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.ScrollableToolbar
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun SettingsScreen(state: SettingsContract.State, action: (SettingsContract.Event) -> Unit) {
    // Starts at false, so on first composition with scroll at 0 the big title gets targetState
    // true and animates in rather than appearing instantly.
    val isScrollVisible = remember { MutableTransitionState(false) }
    val scrollState = rememberScrollState()
    // The big title shrinks from 24sp while scrolling and disappears once the list is scrolled to its end
    val heightScroll =
        if (scrollState.value == scrollState.maxValue && scrollState.value != 0) 0.sp
        else (24 - scrollState.value * 24 / 50f).coerceAtMost(24f).sp
    // The big title counts as shown only above 18sp, which holds while scroll value is below
    // 12.5px: at 10px the size is 24 - 10*24/50 = 19.2sp and it shows, while at 25px it is 12sp
    // and it hides.
    val isShowBig = heightScroll > 18.sp
    // Only a changed value is written to targetState, so AnimatedVisibility starts an enter or
    // exit transition just when the threshold is crossed, not on every scroll frame.
    if (isShowBig != isScrollVisible.currentState) {
        isScrollVisible.targetState = isShowBig
    }
    // Remembered so the toolbar receives the same lambda instance across recompositions caused by
    // scrolling.
    val sendBackClick = remember { { action(SettingsContract.Event.BackClick) } }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The toolbar shows its own title exactly when the large title is hidden, so one of the
        // two is always visible.
        ScrollableToolbar(
            title = R.string.settings,
            isShowTitle = !isShowBig,
            actionClose = sendBackClick,
        )
        // weight(1f) gives the scrolling list all height left between the toolbar and the bottom
        // delete/version block, which stays pinned below it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedVisibility(
                visibleState = isScrollVisible,
                enter = expandVertically(initialHeight = { 0 }),
                exit = shrinkVertically(targetHeight = { 0 })
            ) {
                if (isShowBig) {
                    DefaultBoldText(
                        text = stringResource(R.string.settings),
                        fontSize = 24.sp
                    )
                }
            }
            // Icon takes priority over indicator when choosing padding: icon rows get 20/12dp,
            // indicator-only rows 18/14dp (e.g. indicator "1"), and plain rows 24/16dp.
            state.items.forEach { item ->

                val (topPadding, bottomPadding) =
                    if (item.icon != null) listOf(20f, 12f)
                    else if (item.indicator.isNotEmpty()) listOf(18f, 14f)
                    else listOf(24f, 16f)

                DefaultTextButton(
                    onClick = item.onClick,
                    contentPadding = PaddingValues(
                        start = 24.dp,
                        top = topPadding.dp,
                        end = 24.dp,
                        bottom = bottomPadding.dp
                    )
                ) {
                    val title = stringResource(item.title)
                    Row(Modifier.fillMaxWidth()) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            item.icon?.let {
                                Icon(
                                    painter = painterResource(it),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = 1.dp)
                                        .size(24.dp),
                                    tint = mainTextColor
                                )
                            }
                            // Text gets a 10dp start gap only when an icon precedes it, so plain
                            // rows align to the 24dp content padding.
                            DefaultRegularText(
                                text = title,
                                modifier = Modifier.padding(start = if (item.icon != null) 10.dp else 0.dp),
                                fontSize = 16.sp,
                                letterSpacing = 0.sp
                            )

                            // The 16dp badge sits on top of a 16dp spacer, making the column 32dp
                            // tall; since the row centers vertically, this lifts the badge above
                            // the text center like a superscript.
                            if (item.indicator.isNotEmpty()) {
                                Column {
                                    Box(
                                        modifier = Modifier
                                            .size(16.dp)
                                            .background(mainTextColor, CircleShape)
                                    ) {
                                        DefaultRegularText(
                                            text = item.indicator,
                                            modifier = Modifier.align(Alignment.Center),
                                            color = whiteColor,
                                            fontSize = 10.sp,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 14.sp
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        }
                        // The weighted spacer pushes the trailing icon to the far end of the
                        // full-width row.
                        Spacer(modifier = Modifier.weight(1f))
                        // The row title is reused as the trailing icon's content description, so
                        // accessibility services announce the row by its label.
                        Icon(
                            painter = painterResource(2131231094),
                            contentDescription = title,
                            tint = grey81Color
                        )
                    }
                }
                // One divider follows each item, including the last, so the logout button below is
                // also separated.
                Divider(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = grayD4Color
                )
            }

            // Logout is placed after the items inside the scroll area, and the 50dp spacer keeps
            // it clear of the list's bottom edge.
            DefaultTextButton(
                onClick = { action(SettingsContract.Event.Logout) },
                contentPadding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
            ) {
                DefaultRegularText(text = stringResource(R.string.action_logout), fontSize = 16.sp)
            }
            Spacer(modifier = Modifier.height(50.dp))
        }

        // This column lies outside the scroll container, so delete-account and the version label
        // stay visible regardless of scroll position.
        Column {
            // This tap only sends an event; the dialog below appears when the resulting state sets
            // isShowDeleteDialog.
            DefaultTextButton(
                onClick = { action(SettingsContract.Event.DeleteAccountClick(false)) },
                contentPadding = PaddingValues(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)
            ) {
                DefaultRegularText(
                    text = stringResource(R.string.delete_account),
                    fontSize = 16.sp
                )
            }
            DefaultRegularText(
                text = state.appVersion,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                color = grey81Color,
                fontSize = 16.sp,
                letterSpacing = 0.sp
            )
        }
    }

    // Held with remember, not rememberSaveable, so the typed text survives recomposition but not
    // activity recreation.
    var confirmText by remember { mutableStateOf("") }
    // OK is enabled by a case-insensitive match against "delete": "Delete" or "DELETE" enable it,
    // while "delete " with a trailing space does not.
    DefaultAlertDialog(
        show = state.isShowDeleteDialog,
        title = stringResource(R.string.delete_account),
        message = {
            Column {
                DefaultRegularText(
                    text = stringResource(R.string.delete_account_confirmation),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                DefaultRegularText(
                    text = stringResource(R.string.delete_account_confirmation_description),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(34.dp)
                        .background(whiteColor, RoundedCornerShape(2.dp))
                        .border(1.dp, grayD4Color, RoundedCornerShape(2.dp))
                ) {
                    // singleLine keeps the field at one line so it fits the fixed 34dp bordered
                    // box.
                    BasicTextField(
                        value = confirmText,
                        onValueChange = {
                            confirmText = it
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart)
                            .padding(horizontal = 16.dp),
                        singleLine = true
                    )
                }
            }
        },
        positiveButton = stringResource(R.string.ok),
        negativeButton = stringResource(R.string.cancel),
        isEnabledOk = confirmText.lowercase() == "delete",
        onPositiveClick = {
            action(SettingsContract.Event.DeleteAccountConfirm(confirmText))
            confirmText = ""
        },
        onNegativeClick = {
            confirmText = ""
            action(SettingsContract.Event.CancelDeleteAccount)
        },
    )
}

/**
 * The preview passes eight items, one with an icon and one with indicator "1", so all three
 * padding variants render, with the dialog hidden.
 */
@Preview
@Composable
private fun Preview_EditProfileScreen() {
    SettingsScreen(
        state = SettingsContract.State(
            listOf(
                SettingItem(null, 2131952042, "", {}),
                SettingItem(null, 2131952828, "", {}),
                SettingItem(2131231127, 2131951987, "", {}),
                SettingItem(null, 2131952771, "", {}),
                SettingItem(null, 2131951954, "1", {}),
                SettingItem(null, 2131952145, "", {}),
                SettingItem(null, 2131951643, "", {}),
                SettingItem(null, 2131952012, "", {}),
            ),
            isShowDeleteDialog = false,
        ),
        action = {},
    )
}
