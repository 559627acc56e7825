/*
 * Parses and orders major.minor.patch version strings with an optional prerelease suffix. Ordering
 * uses one BigInteger packed lazily from the three numbers. Equality and hashing ignore the
 * prerelease, as the ordering does, so they agree with each other.
 */
package unnamed

import java.math.BigInteger
import java.util.regex.Pattern

class SemanticVersion private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val prerelease: String
    ) : Comparable<SemanticVersion> {
    fun compareVersions(other: SemanticVersion) = packed.compareTo(other.packed)

    override fun compareTo(other: SemanticVersion) = compareVersions(other)

    override fun equals(other: Any?): Boolean {
        if (other !is SemanticVersion) return false
        return major == other.major && minor == other.minor && patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    override fun toString(): String {
        val pstr = if (prerelease.isNotBlank()) "-$prerelease" else ""
        return "$major.$minor.$patch$pstr"
    }

    val packed: BigInteger by lazy {
        pack(this)
    }

    companion object {
        private val ZERO = SemanticVersion(0, 0, 0, "")
        private val MINOR_ONE = SemanticVersion(0, 1, 0, "")
        private val MAJOR_ONE = SemanticVersion(1, 0, 0, "")
        private val ONE = MAJOR_ONE

        fun minorOne() = MINOR_ONE

        /**
         * Puts major at bit 64 and above, minor in bits 32 to 63 and patch below them, e.g. 1.2.3
         * packs to (1 shl 64) + (2 shl 32) + 3, so comparison runs major, then minor, then patch.
         */
        private fun pack(v: SemanticVersion): BigInteger {
            return BigInteger.valueOf(v.major.toLong())
                .shiftLeft(32)
                .or(BigInteger.valueOf(v.minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(v.patch.toLong()))
        }

        fun parse(s: String?): SemanticVersion? {
            if (s == null) return null
            if (s.isBlank()) return null
            // Minor and patch are required, so "1.2" and "1.2.3-" fail to match; the text after
            // the hyphen becomes the prerelease, e.g. "1.2.3-rc.1" gives "rc.1".
            val pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
            val matcher = pattern.matcher(s)
            if (!matcher.matches()) return null
            val major = matcher.group(1)?.toInt() ?: return null
            val minor = matcher.group(2)?.toInt() ?: return null
            val patch = matcher.group(3)?.toInt() ?: return null
            val prerelease = matcher.group(4) ?: ""
            return SemanticVersion(major, minor, patch, prerelease)
        }
    }
}
