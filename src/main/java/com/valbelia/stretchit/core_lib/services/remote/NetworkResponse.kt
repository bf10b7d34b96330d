package com.valbelia.stretchit.core_lib.services.remote

import com.valbelia.stretchit.core_lib.exceptions.BaseAPIException
import java.io.IOException

sealed class NetworkResponse<out T: Any, out U: Any> {
    data class Success<T: Any>(val body: T): NetworkResponse<T, Nothing>()
    data class ApiError<U: Any>(val body: U, val code: Int, val message: String):
        NetworkResponse<Nothing, U>()
    // JVM getter renamed so it does not clash with the base class getError()
    data class NetworkError(@get:JvmName("getIoException") val error: IOException): NetworkResponse<Nothing, Nothing>()
    data class UnknownError(@get:JvmName("getThrowable") val error: Throwable?): NetworkResponse<Nothing, Nothing>()

    /**
     * Throws rather than returning: ApiError becomes a BaseAPIException with its message and code,
     * and UnknownError holding null throws NullPointerException.
     */
    val data: T get() =
        when (this) {
            is ApiError -> throw BaseAPIException(message, code)
            is NetworkError -> throw error
            is Success -> this.body
            is UnknownError -> throw error!!
        }

    val dataSafely: T? get() =
        when (this) {
            is ApiError -> null
            is NetworkError -> null
            is Success -> this.body
            is UnknownError -> null
        }

    /**
     * Exposed to Java as getError(), which is why the subclass getters are renamed. Returns null
     * for an UnknownError whose Throwable is not an Exception.
     */
    @get:JvmName("getError")
    val exception: Exception? get()  =
        when (this) {
            is ApiError -> Exception(message)
            is NetworkError -> error
            is Success -> null
            is UnknownError -> error as? Exception
        }
}
