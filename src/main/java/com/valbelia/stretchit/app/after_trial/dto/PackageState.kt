/*
 * Pairs a Package with a flag saying whether it is selected.
 */
package com.valbelia.stretchit.app.after_trial.dto

import com.valbelia.stretchit.core_lib.dataset.Package

data class PackageState(
    val pack:Package,
    val selected:Boolean
)
