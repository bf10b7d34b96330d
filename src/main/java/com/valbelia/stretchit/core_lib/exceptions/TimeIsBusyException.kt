/*
 * Exception with no message that holds a Calendar and a lesson number for callers to read.
 */
package com.valbelia.stretchit.core_lib.exceptions

import java.util.Calendar

class TimeIsBusyException(val calendar: Calendar, val lesson: Int) : Exception()
