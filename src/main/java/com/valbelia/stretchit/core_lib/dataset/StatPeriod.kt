/*
 * Pairs an integer label with a string value for one stats period.
 */
package com.valbelia.stretchit.core_lib.dataset

data class StatPeriod(val label: Int, val value: String)
