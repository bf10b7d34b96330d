/*
 * Optional loading hooks. Both default to doing nothing, so implementers override only what they
 * need.
 */
package com.valbelia.stretchit.core_lib.app

interface Screen {

    fun showLoading() {}

    fun hideLoading() {}
}
