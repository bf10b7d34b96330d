/*
 * Pairs a Status with optional data and error for view-model state, with one factory for each
 * status.
 */
package com.valbelia.stretchit.core_lib.viewModel

data class Data<out T>(val status: Status, val data: T? = null, val error: Throwable? = null) {
    /**
     * isSuccess and isError defer to Status, while isLoading compares with Status.Loading
     * directly.
     */
    val isSuccess get() = status.isSuccess
    val isError get() = status.isError
    val isLoading get() = status == Status.Loading

    companion object {
        fun <T> success(data: T): Data<T> {
            return Data(status = Status.Success, data = data)
        }

        /**
         * err may be left null, giving Error status with no cause.
         */
        fun <T> error(err: Throwable? = null): Data<T> {
            return Data(status = Status.Error, data = null, error = err)
        }

        fun <T> none(): Data<T> {
            return Data(status = Status.None, data = null, error = null)
        }

        fun <T> loading(): Data<T> {
            return Data(status = Status.Loading)
        }

        /**
         * loading(x) gives status Loading with data x and error null.
         */
        fun <T> loading(data: T?): Data<T> {
            return Data(status = Status.Loading, data = data)
        }
    }
}
