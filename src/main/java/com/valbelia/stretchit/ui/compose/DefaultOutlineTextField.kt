/*
 * Two composables draw Material outlined text fields that share one look: the same colors, corner
 * shape, label font and minimum height. Both are controlled fields. The caller owns the text,
 * passes it in as value and gets every edit through onValueChange. PasswordField also keeps its
 * own show/hide flag. Tapping its trailing icon flips that flag, and the flag then picks the icon,
 * the masking and the keyboard type on the next recomposition.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.ui.text.font.FontWeight

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R

/**
 * The field shows value exactly as given, so the caller must store what onValueChange delivers and
 * pass it back, or typing has no visible effect. The caller's modifier comes first in the chain,
 * and full width, a 60dp minimum height and 6dp top padding are then added after it.
 */
@Composable
fun DefaultOutlineTextField(
    value: String,
    @StringRes placeholder: Int,
    modifier: Modifier = Modifier,
    isEnable: Boolean = true,
    singleLine: Boolean = false,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit
) {
    // Only the font family is set here; the text color comes from textColor in the colors below.
    val textStyle = TextStyle(fontFamily = ProximanovaFont)
    // RoundedCornerShape with an Int takes a percent of the shorter side, so a 60dp tall field
    // gets corners of about 1.2dp. The disabled text and border colors are the same as the
    // enabled, unfocused ones, so a disabled field looks the same as an idle one.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(top = 6.dp),
        enabled = isEnable,
        textStyle = textStyle,
        label = {
            Text(
                text = stringResource(placeholder),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = ProximanovaFont
            )
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = RoundedCornerShape(2),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MainTextColor,
            disabledTextColor = MainTextColor,
            backgroundColor = WhiteColor,
            cursorColor = GrayD4Color,
            errorCursorColor = GrayD4Color,
            focusedBorderColor = MainTextColor,
            unfocusedBorderColor = Grey81Color,
            disabledBorderColor = Grey81Color
        ),
    )
}

/**
 * Unlike DefaultOutlineTextField, this field sets no textStyle and adds no top padding, and its
 * trailing icon is fixed rather than supplied by the caller.
 */
@Composable
fun PasswordField(
    value: String,
    @StringRes placeholder: Int,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    isEnable: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit
) {
    // The flag lives in remember, so it starts hidden whenever the field enters composition and is
    // not shared between fields.
    var isShowPassword by remember {
        mutableStateOf(false)
    }
    // The keyboard type follows the visibility of the password
    val keyboardOption = keyboardOptions.copy(
        keyboardType = if (isShowPassword) KeyboardType.Text else KeyboardType.Password
    )
    // Masking only changes what is drawn; onValueChange still receives the real characters.
    val visualTransformation = if (isShowPassword) VisualTransformation.None else PasswordVisualTransformation()
    // The keyboardType built above always replaces whatever type the caller put in
    // keyboardOptions, while the caller's other keyboard settings are kept.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp),
        enabled = isEnable,
        label = {
            Text(
                text = stringResource(placeholder),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = ProximanovaFont
            )
        },
        trailingIcon = {
            val passCrossIcon = painterResource(if (isShowPassword) R.drawable.ic_visibility_off else R.drawable.ic_visibility)
            Icon(
                painter = passCrossIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { isShowPassword = !isShowPassword }
            )
        },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOption,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = RoundedCornerShape(2),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = MainTextColor,
            disabledTextColor = MainTextColor,
            backgroundColor = WhiteColor,
            cursorColor = GrayD4Color,
            errorCursorColor = GrayD4Color,
            focusedBorderColor = MainTextColor,
            unfocusedBorderColor = Grey81Color,
            disabledBorderColor = Grey81Color
        ),
    )
}
