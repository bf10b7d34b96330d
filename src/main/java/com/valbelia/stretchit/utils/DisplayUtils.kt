// Written from its callers (custom views): dp to px by the display density, e.g. 12 dp at 480 dpi gives 36 px.
package com.valbelia.stretchit.utils

import android.content.Context
import android.util.DisplayMetrics

fun convertDpToPixel(context: Context, dp: Float): Float =
    dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
