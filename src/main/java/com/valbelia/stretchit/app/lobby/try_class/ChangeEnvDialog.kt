/*
 * Shows an environment-switch dialog guarded by a code. While showDialog is true it renders an
 * AlertDialog whose text field collects a code, and the Ok button calls changedEnvironment only
 * when that code matches, then always calls hideDialog. The caller owns both visibility and the
 * switch itself, so each callback must update the caller's own state for the dialog to close or
 * the environment to change.
 */
package com.valbelia.stretchit.app.lobby.try_class

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun ChangeEnvDialog(
    environment: Environment,
    showDialog: Boolean,
    changedEnvironment: () -> Unit,
    hideDialog: () -> Unit
) {
    if (showDialog) {
        // The code is remembered only while this branch is composed, so hiding the dialog drops
        // the typed code and reopening it starts empty.
        var code by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = hideDialog,
            confirmButton = {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Taking the leftover row width pushes both buttons to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    DefaultTextButton(onClick = hideDialog) { Text("Cancel") }
                    DefaultTextButton(onClick = {
                        // The environment is only switched when the entered access code matches
                        if (code == "49773") { changedEnvironment() }
                        hideDialog()
                        code = ""
                    }) { Text("Ok") }
                }
            },
            text = {
                Column(modifier = Modifier) {
                    // The heading names the environment that opposite() returns for the current
                    // one, which is the target of the switch.
                    DefaultBoldText(
                        "Switch to ${environment.opposite().name}",
                        fontSize = 16.sp,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Each keystroke replaces code, and the Ok handler reads that value when it is
                    // clicked.
                    TextField(
                        value = code,
                        onValueChange = { code = it },
                        modifier = Modifier,
                        label = { Text("Code") },
                        colors = TextFieldDefaults.textFieldColors(
                            cursorColor = mainTextColor,
                            focusedIndicatorColor = mainTextColor
                        ))
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        )
    }
}
