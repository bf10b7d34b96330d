/*
 * Function object that calls the activity's showLocalPlayer each time it is invoked.
 */
package com.valbelia.stretchit.app.the_class

internal class ShowLocalPlayerReference(receiver: ClassActivity) : () -> Unit by receiver::showLocalPlayer
