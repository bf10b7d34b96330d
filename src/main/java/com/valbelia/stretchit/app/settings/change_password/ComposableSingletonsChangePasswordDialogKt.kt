/*
 * Holds one shared composable lambda that emits nothing. When the composer reports that the call
 * can be skipped, the lambda jumps straight to the end of its group.
 */
package com.valbelia.stretchit.app.settings.change_password

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:class-naming")
object `ComposableSingletons$ChangePasswordDialogKt` {
    // Empty composable content
    @JvmField
    var lambda_1 = composableLambdaInstance(
        -91088737, false
    ) { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
