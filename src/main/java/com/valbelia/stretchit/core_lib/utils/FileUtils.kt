/*
 * Loads a classpath resource as text, keeping every character including line breaks, and closes
 * the underlying stream whether reading succeeds or throws.
 */
package com.valbelia.stretchit.core_lib.utils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.Throws

object FileUtils {

    @Throws(IOException::class)
    fun readFileWithNewLineFromResources(
        fileName: String
    ): String {
        var `is`: InputStream? = null
        try {
            `is` = javaClass.classLoader?.getResourceAsStream(fileName)
            val fileContent = StringBuilder("")
            val reader = BufferedReader(InputStreamReader(`is`))
            // Reading one character at a time until -1 keeps the newline characters that a
            // line-based read would drop.
            var ch: Int = reader.read()
            while (ch != -1) {
                fileContent.append(ch.toChar())
                ch = reader.read()
            }
            return fileContent.toString()
        } finally {
            `is`?.close()
        }
    }
}
