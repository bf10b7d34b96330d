/*
 * Result of the update check: update required, recommended, or not needed.
 */
package com.valbelia.stretchit.utils

enum class UpdateNeed {
    Recommended,
    Require,
    None
}
