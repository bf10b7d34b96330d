// Stand-in for the Adapty SDK errors: AdaptyError and AdaptyErrorCode.
package com.adapty.errors

enum class AdaptyErrorCode(val value: Int) {
    UNKNOWN(0), USER_CANCELED(1), BILLING_UNAVAILABLE(3), ITEM_UNAVAILABLE(4),
    ITEM_ALREADY_OWNED(7), BAD_REQUEST(2007), NO_PRODUCT_IDS_FOUND(1000)
}

class AdaptyError(
    val originalError: Throwable? = null,
    override val message: String,
    val adaptyErrorCode: AdaptyErrorCode,
) : Exception(message, originalError)
