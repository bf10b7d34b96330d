/*
 * Bundles a status with optional data and an optional error. It also provides status checks and
 * factories for the success, error and loading cases.
 */
package com.valbelia.stretchit.core_lib.services.view_state

class ViewState<T>(
    val status: Status,
    val data: T? = null,
    val error: Throwable? = null
) {
    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    val isLoading: Boolean
        get() = status == Status.LOADING


    /**
     * True only for ERROR states that hold a throwable, so error(null) yields a state that returns
     * false here.
     */
    fun shouldShowErrorMessage() = error != null && status == Status.ERROR
    fun getErrorMessage() = error?.message

    companion object {
        fun <T> success(data: T): ViewState<T> = ViewState(Status.SUCCESS, data)
        fun <T> error(e: Exception?) = ViewState<T>(Status.ERROR, null, e)
        fun <T> loading(data: T?): ViewState<T> = ViewState(Status.LOADING, data)
    }
}
