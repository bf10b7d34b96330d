/*
 * Lets Retrofit service functions return NetworkResponse values instead of throwing. Retrofit asks
 * the factory's get for an adapter for each service method, and suspend functions reach it as
 * Call<...>. For Call<NetworkResponse<S, E>> the adapter reports S as its responseType, so
 * Retrofit's own converter parses 2xx bodies, and it wraps the real Call in NetworkResponseCall.
 * That wrapper keeps no state of its own: enqueue and execute both pass the raw Response through
 * toNetworkResponse, which reads error bodies with the converter for E.
 */
package com.valbelia.stretchit.core_network.remote

import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter for suspend API functions returning NetworkResponse<S, E>: a 2xx body becomes
 * Success, an error body read as E becomes ApiError (with the code and the body's description, else the HTTP message),
 * an IOException NetworkError, anything else UnknownError.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null makes Retrofit try its other adapter factories, so only
     * Call<NetworkResponse<...>> return types are claimed here.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        // For Call<NetworkResponse<User, GenericApiError>>, successType is User and the converter
        // below targets GenericApiError.
        val successType = getParameterUpperBound(0, responseType as ParameterizedType)
        // A null skipPast starts the search at the first registered converter factory.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, responseType), annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType() = successType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(call, errorConverter, successType)
        }
    }
}

private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, Any>,
    private val successType: Type,
) : Call<NetworkResponse<Any, Any>> {

    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
        val body = response.body()
        if (response.isSuccessful) return when {
            body != null -> NetworkResponse.Success(body)
            // Retrofit hands back a null body for 204 and 205 replies, so a Unit success type
            // still maps those to Success.
            successType == Unit::class.java -> NetworkResponse.Success(Unit)
            else -> NetworkResponse.UnknownError(null)
        }
        // A zero-length body counts as absent, an unknown length (-1) still goes to the converter,
        // and a conversion failure becomes null.
        val error = response.errorBody()?.takeIf { it.contentLength() != 0L }
            ?.let { runCatching { errorConverter.convert(it) }.getOrNull() }
        // Only a GenericApiError supplies its own text, in the order errorDescription, message,
        // error; for example a null errorDescription with message "m" gives "m". Any other error
        // type uses the HTTP reason phrase.
        val message = (error as? GenericApiError)?.run { errorDescription ?: this.message ?: this.error } ?: response.message()
        return if (error != null) NetworkResponse.ApiError(error, response.code(), message)
        else NetworkResponse.UnknownError(HttpException(response))
    }

    /**
     * The caller's onFailure is never invoked: both paths call onResponse with a successful
     * Response that carries this wrapper as its Call.
     */
    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) = delegate.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) =
            callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))

        // Transport failures, timeouts included, are IOExceptions and become NetworkError;
        // Retrofit also reports success-body conversion failures here.
        override fun onFailure(call: Call<Any>, t: Throwable) = callback.onResponse(
            this@NetworkResponseCall,
            Response.success(if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t))
        )
    })

    /**
     * Exceptions thrown by delegate.execute propagate unmapped; only enqueue turns failures into
     * values.
     */
    override fun execute(): Response<NetworkResponse<Any, Any>> = Response.success(toNetworkResponse(delegate.execute()))
    /**
     * The copy is wrapped again so that a retried call keeps the same mapping.
     */
    override fun clone(): Call<NetworkResponse<Any, Any>> = NetworkResponseCall(delegate.clone(), errorConverter, successType)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
