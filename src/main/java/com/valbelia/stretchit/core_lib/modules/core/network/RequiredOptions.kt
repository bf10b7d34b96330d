/*
 * Mutable holder for optional complexity, duration and package filters; all three are null by
 * default.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

class RequiredOptions(
    var complexity: String? = null,
    var duration: Int? = null,
    var `package`: String? = null,
)
