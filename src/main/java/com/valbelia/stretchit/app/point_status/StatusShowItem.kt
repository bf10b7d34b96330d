package com.valbelia.stretchit.app.point_status

import com.valbelia.stretchit.core_lib.dataset.UserStatus

/**
 * Sealed, so a `when` used as an expression must cover every subclass listed here.
 */
sealed class StatusShowItem(){
    class Status(
        val value:UserStatus,
        val rel:Rel
    ):StatusShowItem()
}
