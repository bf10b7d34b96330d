/*
 * Singleton no-arg callback whose invocation does nothing and returns Unit.
 */
package com.valbelia.stretchit.app.help_me

object GoalsEmpty: () -> Unit {
    override fun invoke() {}
}
