/*
 * Keeps one cached composable lambda that composes ScheduledEventsAdapterLambda1. It skips to the
 * group end only when the composer is skipping and the changed bits masked with 0x11 equal exactly
 * 0x10.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * This class holds the Singleton lambdas for [ScheduledEventsAdapter]
 */
internal object ComposableSingletonsScheduledEventsAdapter {
    internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
        -751990158, false,
        { composer1: Composer, changed2: Int ->
            if ((changed2 and 0x11).xor(0x10) != 0 || !composer1.skipping) {
                ScheduledEventsAdapterLambda1.compose()
            } else {
                composer1.skipToGroupEnd()
            }
        })
}
