/*
 * Renders the search input bar and turns user input into SearchEvent calls, chosen by whether the
 * screen shows hints or results. SearchToolbar reads SearchScreenState and derives the enabled
 * flag, tap handling, clear behaviour and keyboard Search action, then hands them as plain
 * callbacks to the private EditText. EditText keeps only its own focus flag, which it uses to tint
 * the leading icon. Text is never stored here: every change goes out through action, and the
 * caller sends back a new screenState.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.dataset.SearchScreenState
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.OutlinedTextFieldWithoutPaddings

@Composable
fun SearchToolbar(
    screenState: SearchScreenState,
    action: (SearchEvent) -> Unit,
) {
    // The field shows the token from state, so typed text appears only after the caller supplies a
    // state with the updated token.
    val searchToken = screenState.searchToken

    // Only HintScreen enables editing; on ResultScreen the field is disabled and the conditional
    // clickable below handles taps.
    EditText(
        value = searchToken,
        enabled = screenState is SearchScreenState.HintScreen,
        // On the result screen the whole field acts as a button that closes the results
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .conditional(screenState is SearchScreenState.ResultScreen) {
                // This clickable sits first in the chain, before the height, testTag and focus
                // modifiers that EditText adds.
                clickable { action(SearchEvent.CloseClick) }
            },
        onValueChange = {
            when (screenState) {
                is SearchScreenState.ResultScreen -> {
                    // On the result screen, any text change closes the results and the new text is
                    // dropped.
                    action(SearchEvent.CloseClick)
                }
                is SearchScreenState.HintScreen -> action(SearchEvent.ChangeSearchToken(it))
            }
        },
        onClear = {
            when (screenState) {
                is SearchScreenState.HintScreen -> action(SearchEvent.ChangeSearchToken(""))
                is SearchScreenState.ResultScreen -> action(SearchEvent.ClearSearch)
            }
        },
        showClear = screenState is SearchScreenState.HintScreen,
        onSearch = {
            when (screenState) {
                is SearchScreenState.HintScreen -> {
                    // This sends the token held in state, not the field's live text, so it relies
                    // on each earlier ChangeSearchToken having been applied.
                    action(SearchEvent.SearchWithoutHint(screenState.searchToken))
                }
                is SearchScreenState.ResultScreen -> {

                }
            }
        },
    )
}

/**
 * The keyboard Search action is tied to showClear, so when showClear is false the keyboard uses
 * its default action and onSearch is never called.
 */
@Composable
private fun EditText(
    value: String,
    enabled: Boolean,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
    showClear: Boolean,
    onSearch: () -> Unit,
) {
    // remember keeps the flag across recompositions, but it resets to false when EditText leaves
    // composition.
    var isFocused by remember { mutableStateOf(false) }

    OutlinedTextFieldWithoutPaddings(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        modifier = modifier
            .height(40.dp)
            .testTag("search_field")
            .onFocusChanged {
                isFocused = it.isFocused
            }
            .fillMaxWidth(),
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                tint = if (isFocused) MainTextColor else Grey81Color,
            )
        },
        placeholder = {
        },
        trailingIcon = {
            if (value.isNotEmpty()) {
                // The button shows whenever value is non-empty, whatever showClear is; the onClear
                // passed in decides what clearing means in each state.
                IconButton(onClick = onClear) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                    )
                }
            }
        },
        keyboardOptions = if (showClear) KeyboardOptions(imeAction = ImeAction.Search) else KeyboardOptions.Default,
        keyboardActions = if (showClear) KeyboardActions(onSearch = {
            onSearch.invoke()
        }) else KeyboardActions.Default,
        singleLine = true,
        shape = RoundedCornerShape(2.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledTextColor = MainTextColor,
            focusedBorderColor = MainTextColor,
            unfocusedBorderColor = GrayD4Color,
            unfocusedLabelColor = Grey81Color,
            focusedLabelColor = MainTextColor,
            disabledBorderColor = GrayD4Color,
            disabledLabelColor = Grey81Color,
        )
    )
}

@Composable
@Preview
private fun Preview_SearchToolbar_Hint() {
    var tags = listOf("Test tag last")
    // This previews an empty token, so no clear button appears and the field is enabled with the
    // Search keyboard action.
    SearchToolbar(
        screenState = SearchScreenState.HintScreen(
            searchToken = "",
            searchVariants = listOf("Legs", "Legs and Front Splits", "Lower Back"),
            lastSearchVariants = tags,
            mostPopularLessons = emptyList(),
            mostPopularPrograms = emptyList(),
            isHasAccess = false,
            isLogged = true,
        ),
        action = {},
    )
}

@Composable
@Preview
private fun Preview_SearchToolbar_Result() {
    // Only isLogged is passed here, so the field renders disabled, with the whole-field click path
    // active.
    SearchToolbar(
        screenState = SearchScreenState.ResultScreen(isLogged = true),
        action = {},
    )
}

/**
 * When condition is true, this applies the lambda to a fresh Modifier and appends the result with
 * then, so the receiver's own elements stay first. Otherwise it returns the receiver unchanged.
 * For example, with condition true and clickable, the result is
 * this.then(Modifier.clickable{...}).
 */
fun Modifier.conditional(
    condition : Boolean,
    modifier : Modifier.() -> Modifier
) : Modifier {
    return if (condition) {
        // Starting from the empty Modifier rather than this keeps the existing chain from being
        // added twice when then joins the two.
        then(modifier(Modifier))
    } else {
        this
    }
}
