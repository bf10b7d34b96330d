/*
 * Carries an action code (join, purchase all access or purchase packages) with an optional untyped
 * payload.
 */
package com.valbelia.stretchit.app.challenge

data class JoinChallenge(val type:Int, val payload:Any? = null) {

    companion object {
        const val JOIN = 1
        const val PURCHASE_ALL_ACCESS = 2
        const val PURCHASE_PACKAGES = 3
    }

}
