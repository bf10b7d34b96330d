/*
 * Title-cases a lowercase first character in the default locale and leaves the rest unchanged.
 */
package com.valbelia.stretchit.core_lib.extensions

import java.util.Locale

val String.capitalize: String
	get() = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
