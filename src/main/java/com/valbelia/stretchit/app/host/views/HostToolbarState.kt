/*
 * Toolbar states: every state carries isShowDiscount, and only Signed adds a nullable avatar, a
 * name and a filter flag.
 */
package com.valbelia.stretchit.app.host.views

sealed class HostToolbarState(val isShowDiscount: Boolean) {

    class NoUser(
        isShowDiscount: Boolean
    ) : HostToolbarState(isShowDiscount)

    class Signed(

        val avatar: String?,

        val name: String,

        isShowDiscount: Boolean,

        val isNeedShowFilter: Boolean
    ) : HostToolbarState(isShowDiscount)
}
