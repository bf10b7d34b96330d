package com.valbelia.stretchit.utils

import io.reactivex.Observable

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

    companion object {
        /** Each value as a success, and an error as a failure that ends the stream quietly. */
        fun <T : Any> wrap(source: Observable<T>): Observable<Res<T>> =
            source.map { Res(it) }.onErrorReturn { Res(error = it) }
    }

    override fun toString(): String {
        return "Res(value=$value, error=$error, isCancelled=$isCancelled, isSuccess=$isSuccess, isFailure=$isFailure)"
    }
}
