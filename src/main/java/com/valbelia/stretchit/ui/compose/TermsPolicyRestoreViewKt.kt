/*
 * Builds one line of text with three labels: privacy policy, terms and restore purchase. Grey
 * separators sit between them, and each label routes its taps to its own callback. The labels are
 * tagged inside the annotated string, and the click handler looks up the tag at the tapped
 * character offset.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R

@Composable
fun TermsPolicyRestoreView(
    onTermsClicked: () -> Unit,
    onPolicyClicked: () -> Unit,
    onRestoreClicked: () -> Unit,
) {
    val terms = stringResource(R.string.tab_Terms_e6e)
    val policy = stringResource(R.string.tab_PrivacyPolicy1_c60)
    val restore = stringResource(R.string.tab_RestorePurchase1_6a9)
    // Each label is wrapped in an annotation whose tag and value are the label text itself, so the
    // click handler can match the tapped text back to a callback.
    val annotatedText = buildAnnotatedString {
        pushStringAnnotation(tag = policy, annotation = policy)
        append(policy)
        pop()
        // Separators carry no annotation, so a tap on them finds no match and does nothing.
        append(AnnotatedString("  |  ", SpanStyle(color = Grey81Color)))
        pushStringAnnotation(tag = terms, annotation = terms)
        append(terms)
        pop()
        append(AnnotatedString("  |  ", SpanStyle(color = Grey81Color)))
        pushStringAnnotation(tag = restore, annotation = restore)
        append(restore)
        pop()
    }
    ClickableText(
        text = annotatedText,
        style = TextStyle(
            color = MainTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = ProximanovaFont
        ),
        onClick = { i ->
            annotatedText.getStringAnnotations(
                start = i,
                end = i
            ).firstOrNull()?.let {
                // The annotation text is compared with the resolved strings, so if two labels
                // resolved to the same text, the first matching branch would always win.
                when (it.item) {
                    terms -> {
                        onTermsClicked()
                    }
                    policy -> {
                        onPolicyClicked()
                    }
                    restore -> {
                        onRestoreClicked()
                    }
                }
            }
        }
    )
}

@Composable
fun Preview_TermsPolicyRestoreView() {
    TermsPolicyRestoreView({}, {}, {})
}
