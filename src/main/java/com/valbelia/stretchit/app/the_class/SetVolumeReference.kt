/*
 * Suspending (Int) -> Unit that passes each volume value to the player's setVolume.
 */
package com.valbelia.stretchit.app.the_class

import com.valbelia.stretchit.app.the_class.dataset.VideoPlayer

internal class SetVolumeReference(receiver: VideoPlayer) : suspend (Int) -> Unit by receiver::setVolume
