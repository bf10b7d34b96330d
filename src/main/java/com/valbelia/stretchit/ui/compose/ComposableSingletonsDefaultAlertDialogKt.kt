/*
 * Holds the composable body of an account-deletion confirmation dialog. It is a column, centred
 * horizontally, with a warning text, a prompt to type the confirmation word and a single-line text
 * field, stacked in that order. The lambda is built once, when the object is first accessed, and
 * then reused. Colors come from shared values such as MainTextColor, WhiteColor and GrayD4Color.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Suppress("CheckResult")
public object ComposableSingletonsDefaultAlertDialogKt {
  public val lambda1: Function2<Composer, Int, Any?> =
      composableLambdaInstance(1719820354, false, @Composable {
          Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
          ) {
              // The embedded line break splits the warning into two centred lines within one text
              // element.
              DefaultRegularText(
              text = "This action cannot be undone.\nThis will permanently delete your entire account. All downloaded videos and progress will be deleted.",
              fontSize = 16.sp,
              textAlign = TextAlign.Center
              )
              // Arrangement.Top adds no gaps of its own, so these spacers alone put 8 dp between
              // the children.
              Spacer(modifier = Modifier.height(8.dp))
              DefaultRegularText(text = "Please type “Delete” to delete your entire account", fontSize
          = 16.sp, textAlign = TextAlign.Center)
              Spacer(modifier = Modifier.height(8.dp))
              // The field is 34 dp tall on a white background with 2 dp rounded corners. The shape
              // repeats that radius so the field's own container lines up with the background.
              // Both indicator colors are GrayD4Color, so the underline looks the same whether or
              // not the field has focus.
              TextField(
              value = "",
              onValueChange = {
              }, modifier = Modifier.height(34.dp).background(WhiteColor,
          RoundedCornerShape(2.dp)),
              singleLine = true,
              shape = RoundedCornerShape(2.dp),
              colors =
          TextFieldDefaults.colors(focusedTextColor=MainTextColor,unfocusedTextColor=MainTextColor,focusedIndicatorColor=GrayD4Color,unfocusedIndicatorColor=GrayD4Color)
              )
          }
      })
}
