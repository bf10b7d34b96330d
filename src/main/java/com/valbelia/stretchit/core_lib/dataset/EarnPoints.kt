/*
 * Pairs a points amount with the action name it belongs to.
 */
package com.valbelia.stretchit.core_lib.dataset

data class EarnPoints(val points: Int, val action: String)
