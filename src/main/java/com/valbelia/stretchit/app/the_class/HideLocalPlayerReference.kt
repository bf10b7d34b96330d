/*
 * Function object that calls the activity's hideLocalPlayer each time it is invoked.
 */
package com.valbelia.stretchit.app.the_class

internal class HideLocalPlayerReference(receiver: ClassActivity) : () -> Unit by receiver::hideLocalPlayer
