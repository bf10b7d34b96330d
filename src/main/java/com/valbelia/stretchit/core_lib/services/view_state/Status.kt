/*
 * Status values that each ViewState carries; only SUCCESS and LOADING have dedicated checks there.
 */
package com.valbelia.stretchit.core_lib.services.view_state

enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
    NONE
}
