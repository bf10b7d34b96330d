/*
 * Zero-argument function object that finishes the given activity when invoked.
 */
package com.valbelia.stretchit.app.the_class

internal class OnCreateFinishReference(receiver: ClassActivity) : () -> Unit by receiver::finish
