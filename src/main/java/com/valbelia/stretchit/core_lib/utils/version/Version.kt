package com.valbelia.stretchit.core_lib.utils.version

// Create the version class to compare version
class Version(versionString: String) : Comparable<Version?> {
    private val originalString: String = versionString
    /**
     * Each dot-separated token is parsed as a number, e.g. "1.02.x" becomes "1.2.0".
     */
    private val cleanVersionString: String = getCleanVersionString(versionString)

    // Functions to compare two version
    fun isHigherThan(otherVersion: Version): Boolean =
        this.compareTo(otherVersion) > 0

    fun isLowerThan(otherVersion: Version): Boolean =
        this.compareTo(otherVersion) < 0

    /**
     * Uses the cleaned strings, so "1.02" and "1.2" are equal here but not for compareTo or
     * equals.
     */
    fun isEqual(otherVersion: Version): Boolean =
        otherVersion.cleanVersionString == this.cleanVersionString

    /**
     * Compares the versions number by number, then the original version strings; a null version sorts after this one
     */
    override fun compareTo(other: Version?): Int {
        // Compares the cleaned tokens number by number, then the raw strings character by character.
        return when (other) {
            null -> -1
            else -> compareParts(other).takeIf { it != 0 }
                ?: this.originalString.compareTo(other.originalString)
        }
    }

    /**
     * Hash and equals both use the original string, keeping them consistent.
     */
    override fun hashCode(): Int {
        return originalString.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false

        other as Version

        if (originalString != other.originalString)
            return false

        return true
    }

    // Private functions
    private fun compareParts(other: Version): Int {
        val mine = cleanVersionString.split(".").map { it.toLong() }
        val theirs = other.cleanVersionString.split(".").map { it.toLong() }
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val result = mine.getOrElse(i) { 0L }.compareTo(theirs.getOrElse(i) { 0L })
            if (result != 0) return result
        }
        return 0
    }

    private fun getCleanVersionString(versionString: String): String =
        versionString.split(".").joinToString(separator = ".") { token ->
            token.toLongOrNull()?.toString()
                ?: "0"
        }
}
