// Written from its callers (height/weight inputs): only the US, Liberia and Myanmar keep imperial units.
package com.valbelia.stretchit.core_lib.utils

import java.util.Locale

val Locale.isMetric: Boolean
    get() = country !in setOf("US", "LR", "MM")
