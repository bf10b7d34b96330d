/*
 * Maps an action string to a fixed action, returning NONE for null or for any unrecognised string.
 */
package com.valbelia.stretchit.app.host.dataset

enum class RequireAction(val action: String?) {
    OPEN_CLASS("lesson"),
    SHOW_PROGRAM("show_program"),
    OPEN_ONBOARDING("open_on_boarding"),
    NONE(null);

    companion object {
        fun create(actionName: String?): RequireAction {
            return entries.firstOrNull { it.action == actionName } ?: NONE
        }
    }
}
