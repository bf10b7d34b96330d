/*
 * Wraps Material 3 Text so every call site gets the app's colour and font unless it overrides
 * them. The bold and regular variants forward their arguments by position to DefaultText, which
 * passes them by name to Text. The AnnotatedString overload calls Text directly with a smaller set
 * of parameters. Because color defaults to mainTextColor and not Color.Unspecified, a colour
 * carried in style is ignored unless the caller passes Color.Unspecified. Likewise, style's font
 * family only applies when fontFamily is passed as null.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// The app's text: Text in the main text colour and the proxima nova family; the three differ only
// in the default weight.
@Composable
fun DefaultText(
    text: String, modifier: Modifier = Modifier, color: Color = mainTextColor, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null, fontFamily: FontFamily? = proximanovaFont,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight,
    fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign,
    lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines, minLines = minLines,
    onTextLayout = onTextLayout, style = style)

/**
 * Forwards every argument by position, so this parameter list must match DefaultText's order
 * exactly. fontSize, letterSpacing and lineHeight are all TextUnit, so swapping two of them in
 * either signature would still compile and silently put values in the wrong place. Bold is only
 * the default weight. Passing FontWeight.Normal gives regular text, and passing null falls back to
 * the weight in style.
 */
@Composable
fun DefaultBoldText(
    text: String, modifier: Modifier = Modifier, color: Color = mainTextColor, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = FontWeight.Bold, fontFamily: FontFamily? = proximanovaFont,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = DefaultText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

/**
 * Uses the same positional forwarding as DefaultBoldText, with Normal as the default weight. An
 * explicit Normal overrides a bolder weight set in style, whereas plain DefaultText leaves
 * fontWeight null and lets style decide.
 */
@Composable
fun DefaultRegularText(
    text: String, modifier: Modifier = Modifier, color: Color = mainTextColor, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = FontWeight.Normal, fontFamily: FontFamily? = proximanovaFont,
    letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE, minLines: Int = 1, onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = DefaultText(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
    textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

// The annotated form, for text with inline content (SubscriptionDescriptionListVIew).
@Composable
fun DefaultRegularText(
    text: AnnotatedString, modifier: Modifier = Modifier, color: Color = mainTextColor,
    fontSize: TextUnit = TextUnit.Unspecified, fontWeight: FontWeight? = FontWeight.Normal,
    letterSpacing: TextUnit = TextUnit.Unspecified, textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified, inlineContent: Map<String, InlineTextContent> = mapOf(),
) = Text(text, modifier, color, fontSize = fontSize, fontWeight = fontWeight, fontFamily = proximanovaFont,
    letterSpacing = letterSpacing, textAlign = textAlign, lineHeight = lineHeight, inlineContent = inlineContent)
