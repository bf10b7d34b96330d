/*
 * Exception carrying a message and an integer status as a readable property.
 */
package com.valbelia.stretchit.core_lib.exceptions

class BaseAPIException(message: String, val status: Int) : Exception(message)
