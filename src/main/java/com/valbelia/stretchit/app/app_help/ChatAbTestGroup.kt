/*
 * Lowercase A/B chat groups; getGroup maps an untyped value to test, control, or default for
 * anything else.
 */
package com.valbelia.stretchit.app.app_help

enum class ChatAbTestGroup {
    test, control, default;

    companion object {
        /**
         * Non-String values, null, and any string other than exactly "control" or "test"
         * (case-sensitive) all yield default.
         */
        fun getGroup(value: Any?): ChatAbTestGroup {
            return when (value as? String) {
                "control" -> control
                "test" -> test
                else -> default
            }
        }
    }
}
