/*
 * Enumerates seven dialog kinds as constants; the enum carries no data or behavior.
 */
package com.valbelia.stretchit.app.host

enum class HostDialog {
  Warning, Profile, RoleConfirm, OurServices, Chat, Reweiw, Code
}
