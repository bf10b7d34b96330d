/*
 * Exception with no message and no fields, so callers can tell it apart only by its type.
 */
package com.valbelia.stretchit.core_lib.exceptions

class TimeIsBusyEmptyException: Exception()
