/*
 * Shows a bottom sheet where the user picks a body weight as a number and a unit, and passes it to
 * the caller only when Done is pressed. WeightPicker keeps the working value in its own remembered
 * state and picks the kg or lbs list from that value's type. PickerContainer draws the two wheels
 * and sends each change back through onChange, which replaces that state and recomposes the sheet
 * with the matching list. The caller owns the sheet state and the coroutine scope, and only the
 * Done button hands the working value on.
 */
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
import com.valbelia.stretchit.core_lib.dataset.Weight
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.ui.compose.WhiteColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WeightPicker(
    initialWeight: Weight?,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onChange: (Weight) -> Unit,
) {
    // Remembered without a key, so only the first initialWeight is read and later arguments do not
    // reset it. It holds unsaved picks across openings, and Cancel leaves it as it was scrolled.
    var weightValue by remember { mutableStateOf(initialWeight) }
    // The content is empty, so this layout only supplies the sheet; showing and hiding come from
    // the caller's modalSheetState.
    ModalBottomSheetLayout(
        sheetContent = {
            if (weightValue is Weight.KG) {
                // Only a KG value gets the kg list; LBS and null both fall to the branch below.
                PickerContainer(
                    weight = weightValue,
                    list = weightKgItems,
                    scope = coroutineScope,
                    modalSheetState = modalSheetState,
                    onChange = {
                        weightValue = it
                    },
                    onDismiss = {
                        onChange(weightValue ?: Weight.default)
                    },
                )
            } else {
                // This branch also runs while weightValue is null, so an unset weight opens in
                // pounds.
                PickerContainer(
                    weight = weightValue,
                    list = weightLbsItems,
                    scope = coroutineScope,
                    modalSheetState = modalSheetState,
                    onChange = {
                        weightValue = it
                    },
                    onDismiss = {
                        onChange(weightValue ?: Weight.default)
                    },
                )
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        content = {},
    )
}

/**
 * Keeps no state of its own: it reads weight but never stores it, and relies on the caller to feed
 * each onChange result back as the next weight. The list must hold integer strings in weight's
 * unit.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PickerContainer(
    weight: Weight?,
    list: List<String>,
    scope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onChange: (Weight) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        DefaultBoldText(
            text = stringResource(id = R.string.update_weight),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(20.dp))

        Row {
            // Position of the current value in the list, e.g. KG(70) in the kg list gives 45 (70 -
            // 25). A value outside the list, or a null weight whose "0" never matches, falls back
            // to index 0, so a null weight shows 55 and is reported as LBS(55).
            val index = list.indexOf(weight?.value?.toString() ?: "0").takeIf { it != -1 } ?: 0
            Box {
                // Reserves room for the widest value
                Text(
                    text = "99999",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = WhiteColor,
                    fontSize = 24.sp,
                    fontFamily = ProximanovaFont
                )
                // The value is rebuilt from weight on each composition, so the wheel only stays
                // where it was scrolled if onChange feeds the new weight back.
                NumberPicker(
                    label = { list[it] },
                    value = index,
                    onValueChange = {
                        onChange.invoke(
                            if (weight is Weight.KG) {
                                // it is the list index. The unit follows weight's type, so a null
                                // weight yields LBS.
                                Weight.KG(list[it].toInt())
                            } else {
                                Weight.LBS(list[it].toInt())
                            }
                        )
                    },
                    dividersColor = WhiteColor,
                    range = 0..list.lastIndex,
                    textStyle = TextStyle(
                        color = MainTextColor,
                        fontSize = 24.sp,
                        fontFamily = ProximanovaFont
                    )
                )
                // Reports the value currently shown by the picker
                val selected = list.getOrNull(index) ?: "0"
                // This runs on every composition, not only on scroll, so the caller's state always
                // matches the shown entry. For example, a 20 kg start becomes 25 kg. Only a differing
                // value is reported: Weight has no equals, so each report would recompose again.
                if (weight?.value != selected.toInt()) onChange.invoke(
                    if (weight is Weight.KG) {
                        Weight.KG(selected.toInt())
                    } else {
                        Weight.LBS(selected.toInt())
                    }
                )
            }

            Box {
                // Reserves room for the widest unit
                Text(
                    text = "WWW",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = WhiteColor,
                    fontSize = 24.sp,
                    fontFamily = ProximanovaFont
                )
                // Index 0 is Lbs and 1 is Kg, as in weightUnits; a null or LBS weight starts on
                // Lbs.
                NumberPicker(
                    label = { weightUnits[it] },
                    value = if (weight is Weight.KG) 1 else 0,
                    onValueChange = {
                        val res = if (it == 1) {
                            // The number comes from weight.convert(); with no weight it takes the
                            // first entry, 25 kg or 55 lbs. A converted number outside the new
                            // list lands on index 0 once the sheet recomposes, and the
                            // composition-time check then reports that first entry.
                            Weight.KG(weight?.convert()?.value ?: weightKgItems.first().toInt())
                        } else {
                            Weight.LBS(weight?.convert()?.value ?: weightLbsItems.first().toInt())
                        }
                        onChange.invoke(res)
                    },
                    dividersColor = WhiteColor,
                    range = 0..weightUnits.lastIndex,
                    textStyle = TextStyle(
                        color = MainTextColor,
                        fontSize = 24.sp,
                        fontFamily = ProximanovaFont
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only hides the sheet. onDismiss is not called, so the caller hears nothing, though
            // WeightPicker's state keeps what was scrolled.
            DefaultTextButton(
                onClick = {
                    scope.launch { modalSheetState.hide() }
                },
                modifier = Modifier.weight(1f),
                content = {
                    DefaultText(text = stringResource(id = R.string.cancel))
                }
            )

            Divider(
                modifier = Modifier.size(width = 1.dp, height = 14.dp),
                color = GrayD4Color
            )

            // Reports the value before launching hide, so the caller gets it even though hiding
            // runs asynchronously.
            DefaultTextButton(
                onClick = {
                    onDismiss.invoke()
                    scope.launch { modalSheetState.hide() }
                },
                modifier = Modifier.weight(1f),
                content = {
                    DefaultText(text = stringResource(id = R.string.done))
                }
            )
        }
    }
}

/**
 * 276 entries, where index i holds 25 + i; entries must stay plain integers because both the index
 * lookup and toInt depend on that.
 */
private val weightKgItems = (25..300).map { it.toString() }

/**
 * 606 entries, 55 through 660, indexed the same way from 55.
 */
private val weightLbsItems = (55..660).map { it.toString() }

/**
 * The order sets the unit wheel's indexes: 0 is pounds and 1 is kilograms.
 */
private val weightUnits = listOf("Lbs", "Kg")

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
private fun Preview_WeightPicker() {
    val scope = rememberCoroutineScope()
    // Starts expanded and refuses the half-expanded state, so the preview shows the whole sheet.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true,
    )
    // Draws the container alone, without the sheet layout. It uses the lbs list whatever unit
    // Weight.default has, and its callbacks drop changes, so weight stays at Weight.default.
    PickerContainer(
        weight = Weight.default,
        list = weightLbsItems,
        scope = scope,
        modalSheetState = modalSheetState,
        onChange = {},
        onDismiss = {}
    )
}
