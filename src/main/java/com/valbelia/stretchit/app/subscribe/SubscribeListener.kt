/*
 * Callback that receives a single operation result wrapped in Res.
 */
package com.valbelia.stretchit.app.subscribe

import com.valbelia.stretchit.utils.Res

interface SubscribeListener<T> {
    fun onSubscribeResult(res: Res<T>)
}
