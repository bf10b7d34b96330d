/*
 * Shows a bottom-sheet height picker with a value wheel and a unit wheel (Ft or Cm). HeightPicker
 * keeps the height being edited in local state and chooses the cm or ft label list from its type.
 * PickerContainer maps that height to a wheel index, turns wheel moves back into Tall values and
 * sends them up through onChange, which only updates that local state. The outer onChange is
 * called only when OK is pressed, and the sheet then hides; Cancel hides it without reporting.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valbelia.stretchit.app.pickers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.NumberPicker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.ui.compose.WhiteColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private val heightFtValues = 35..95

/**
 * Labels for the ft wheel: each number is split by 12 into quotient and remainder, so 70 becomes
 * "5'10" and the range runs from "2'11" to "7'11".
 */
private val heightFtItems = heightFtValues.map { "${it / 12}'${it % 12}" }
/**
 * Labels for the cm wheel, 90 to 243; index i holds 90 + i, so 170 sits at index 80.
 */
private val heightCmItems = (90..243).map { it.toString() }
private val heightUnits = listOf("Ft", "Cm")

@Composable
fun HeightPicker(
    tall: Tall?,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onChange: (Tall) -> Unit,
) {
    // Seeded from tall only on first composition, since remember has no key; later tall arguments
    // are ignored while this stays composed, and null stays null until a wheel reports a value.
    var heightValue by remember { mutableStateOf(tall) }
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // The sheet is the whole UI here: content is empty and visibility is driven entirely by the
    // caller's modalSheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            when (heightValue is Tall.CM) {
                // Both branches differ only in the label list; a unit switch replaces heightValue
                // with the other Tall subtype, which flips this choice on the next recomposition.
                // onDismiss falls back to Tall.default when no height was ever set.
                true -> PickerContainer(
                    heightValue,
                    heightCmItems,
                    coroutineScope,
                    modalSheetState,
                    onChange = {
                        heightValue = it
                    },
                    onDismiss = {
                        onChange(heightValue ?: Tall.default)
                    }
                )

                else -> PickerContainer(
                    heightValue,
                    heightFtItems,
                    coroutineScope,
                    modalSheetState,
                    onChange = {
                        heightValue = it
                    },
                    onDismiss = {
                        onChange(heightValue ?: Tall.default)
                    },
                )
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = modalSheetState,
        sheetShape = sheetShape,
        content = { }
    )
}

@Composable
private fun PickerContainer(
    tall: Tall?,
    list: List<String>,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onChange: (Tall) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(height = 20.dp))
        DefaultBoldText(
            text = stringResource(R.string.height),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(height = 20.dp))
        Row {
            // Maps the current height to a wheel index, using 0 when tall is null or its label is
            // absent, e.g. Tall.CM(300) gives index 0 (90), while an ft value of 70 formats as
            // "5'10", index 35.
            val selected = when (tall is Tall.CM) {
                true -> list.indexOf((tall as Tall.CM).value.toString()).takeIf { it != -1 } ?: 0
                else -> list.indexOf(tall?.let { "${it.value / 12}'${it.value % 12}" })
                    .takeIf { it != -1 } ?: 0
            }
            Box {
                // White placeholder text that reserves the width of the picker
                Text(
                    "99999",
                    Modifier.padding(horizontal = 20.dp),
                    color = WhiteColor,
                    fontSize = 24.sp,
                    fontFamily = ProximanovaFont
                )
                // Wheel moves parse the label back: cm labels go through toInt, ft labels are
                // split at the apostrophe and both parts passed to Tall.createFt, so "5'10" gives
                // createFt(5, 10).
                NumberPicker(
                    label = { list[it] },
                    value = selected,
                    onValueChange = {
                        onChange(
                            when (tall is Tall.CM) {
                                true -> Tall.CM(list[it].toInt())
                                else -> list[it].split("'")
                                    .run { Tall.createFt(this.first().toInt(), this.last().toInt()) }
                            }
                        )
                    },
                    dividersColor = WhiteColor,
                    range = 0..list.lastIndex,
                    textStyle = TextStyle(color = MainTextColor, fontSize = 24.sp, fontFamily = ProximanovaFont),
                )

                // Reports the height the wheel is actually showing, so a null or out-of-list tall
                // is replaced by the item at index 0, e.g. CM(300) becomes CM(90); "0" is used
                // only for an empty list.
                val tallValue = list.getOrNull(selected) ?: "0"
                // Only a differing height is reported: Tall has no equals, so each report would
                // recompose again.
                when (tallValue.toIntOrNull() != null) {
                    // Cm labels are plain digits while ft labels contain an apostrophe, so a
                    // successful int parse picks the CM subtype.
                    true -> Tall.CM(tallValue.toInt())
                    else -> tallValue.split("'").run {
                        Tall.createFt(this.first().toInt(), this.last().toInt())
                    }
                }.takeIf { it.value != tall?.value || it.javaClass != tall?.javaClass }?.let(onChange)
            }
            Box {
                // White placeholder text that reserves the width of the unit picker
                Text(
                    "WWW",
                    Modifier.padding(horizontal = 20.dp),
                    color = WhiteColor,
                    fontSize = 24.sp,
                    fontFamily = ProximanovaFont
                )
                // Unit wheel: index 0 is Ft and 1 is Cm, matching heightUnits; a null tall shows
                // Ft.
                NumberPicker(
                    label = { heightUnits[it] },
                    value = when (tall is Tall.CM) {
                        true -> 1
                        false -> 0
                    },
                    onValueChange = {
                        when (it) {
                            1 -> {
                                // Switching to Cm takes the value from tall.convert(), or 90, the
                                // first cm item, when tall is null.
                                val cmValue = tall?.convert()?.value ?: heightCmItems.first().toInt()
                                onChange(Tall.CM(cmValue))
                            }

                            else -> {
                                // Switching to Ft builds Tall.FT directly from the converted
                                // value, or 35, the lowest ft value, when tall is null.
                                val ftValue = tall?.convert()?.value ?: heightFtValues.first
                                onChange(Tall.FT(ftValue))
                            }
                        }
                    },
                    dividersColor = WhiteColor,
                    range = 0..heightUnits.lastIndex,
                    textStyle = TextStyle(color = MainTextColor, fontSize = 24.sp, fontFamily = ProximanovaFont),
                )
            }
        }
        Spacer(modifier = Modifier.height(height = 20.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Cancel only hides the sheet; onDismiss is not called, so the outer onChange is not
            // reached.
            DefaultTextButton(
                onClick = {
                    coroutineScope.launch { modalSheetState.hide() }
                },
                modifier = Modifier.weight(1F)
            ) {
                Text(text = stringResource(R.string.cancel))
            }
            Divider(
                modifier = Modifier.size(width = 1.dp, height = 14.dp),
                color = GrayD4Color
            )
            // OK reports first and then launches the hide, so the caller receives the height
            // before the sheet starts closing.
            DefaultTextButton(
                onClick = {
                    onDismiss()
                    coroutineScope.launch { modalSheetState.hide() }
                },
                modifier = Modifier.weight(1F)
            ) {
                Text(text = stringResource(R.string.okay))
            }
        }
    }
}

@Preview
@Composable
private fun Preview_HeightPicker() {
    // Starts expanded so the preview shows the sheet content; HalfExpanded is skipped and also
    // refused by confirmValueChange.
    val modalSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()

    // Renders the container alone with the cm list and no-op callbacks.
    PickerContainer(Tall.default, heightCmItems, coroutineScope, modalSheetState, {}, {})
}
