/*
 * Holds text as a literal string, a resource id, or nothing.
 */
package com.valbelia.stretchit.ui.compose.modules

sealed class TextValue {
    class Text(val value: String) : TextValue()
    class Resource(val value: Int) : TextValue()
    data object Empty : TextValue()
}
