/*
 * Assembles an outlined field from BasicTextField and Material's OutlinedTextFieldDecorationBox,
 * giving the box zero content padding. One interaction source is shared by the text field, the
 * decoration box and the border, so focus reaches both the placeholder styling and the outline
 * colour. It uses Material 2 defaults, colours and LocalTextStyle, not the Material 3 style used
 * elsewhere in this package.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

// An outlined text field whose decoration adds no inner padding around the text and icons.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextFieldWithoutPaddings(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    shape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    // Remembered so the same source survives recomposition. The text field emits focus and press
    // interactions into it, and the decoration box and border read them to draw the focused state.
    val interactionSource = remember { MutableInteractionSource() }
    // The text colour follows enabled. The cursor colour and the border are both given false for
    // the error flag, so the field never takes an error look. The decoration box is passed
    // VisualTransformation.None and BasicTextField keeps its default. A masked field would need
    // both changed together.
    BasicTextField(
        value, onValueChange, modifier, enabled,
        textStyle = LocalTextStyle.current.copy(color = colors.textColor(enabled).value),
        keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = singleLine,
        interactionSource = interactionSource, cursorBrush = SolidColor(colors.cursorColor(false).value),
    ) { innerTextField ->
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value, innerTextField, enabled, singleLine, VisualTransformation.None, interactionSource,
            placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon, colors = colors,
            contentPadding = PaddingValues(0.dp),
            border = { TextFieldDefaults.BorderBox(enabled, false, interactionSource, colors, shape) },
        )
    }
}
