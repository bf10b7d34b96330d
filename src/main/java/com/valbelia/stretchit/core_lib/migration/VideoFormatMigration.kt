/*
 * Names the two migration states: none and version_1.
 */
package com.valbelia.stretchit.core_lib.migration

enum class VideoFormatMigration {
    none,
    version_1
}
