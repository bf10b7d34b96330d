/*
 * Maps an action string to its constant. Unknown strings and null both give NONE.
 */
package com.valbelia.stretchit.app.host

enum class RequireAction(val action: String?) {
    OPEN_CLASS("lesson"),
    SHOW_ON_BOARDING("on_boarding"),
    SHOW_TRIAL("show_trial"),
    NONE(null);

    companion object {
        fun create(value: String?): RequireAction {
            val find = values().find { it.action == value }
            return find ?: NONE
        }
    }
}
