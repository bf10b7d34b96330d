package com.valbelia.stretchit.app.lesson

import java.io.File

/** Root check for the lesson screen, which leaves out the download button on rooted devices (written from its caller). */
object RootUtil {
    val isDeviceRooted: Boolean
        get() = listOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su").any { File(it).exists() }
}
