/*
 * Returns a File for folderName under cacheDir; nothing is created on disk.
 */
package com.valbelia.stretchit.core_lib.extensions

import android.app.Application
import java.io.File

fun Application.getFileInCacheDir(folderName: String) = File(cacheDir, folderName)
