/*
 * Two states for the on-screen keyboard, opened and closed.
 */
package com.valbelia.stretchit.app.settings.contact_us

enum class Keyboard {
    Opened, Closed
}
