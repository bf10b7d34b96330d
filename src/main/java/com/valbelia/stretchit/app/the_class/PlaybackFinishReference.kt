/*
 * Function object that calls finish on the given activity each time it is invoked.
 */
package com.valbelia.stretchit.app.the_class

internal class PlaybackFinishReference(receiver: ClassActivity) : () -> Unit by receiver::finish
