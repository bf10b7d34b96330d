package com.valbelia.stretchit.utils

open class Res<T> (
    val value: T? = null,
    val error: Throwable? = null,
    private val isCancelled: Boolean = false,
) {
    /**
     * Success only means value is non-null. Both flags can be true together, or neither.
     */
    val isSuccess = value != null
    val isFailure = error != null

    override fun toString(): String {
        val s = "Res(value=$value, error=$error, isCancelled=$isCancelled, isSuccess=$isSuccess, isFailure=$isFailure)"
        return s
    }
}
