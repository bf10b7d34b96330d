/*
 * Pairs a slider value with the string and drawable resources shown when it is selected.
 */
package com.valbelia.stretchit.app.help_me.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SeekValue(val value: Int, @StringRes val titleHint: Int, @StringRes val messageHint: Int, @DrawableRes val icon: Int)
