/*
 * Bundles a navigation destination id with optional NavOptions and arguments, and gives it value
 * equality, hashing and a short text form.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavOptions

class b8d(val destinationId: Int, var navOptions: NavOptions? = null, var args: Bundle? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is b8d) return false
        // Args match when the two bundles are equal by ==, or when every key of this bundle maps
        // to an equal value in the other; a null own bundle then gives false.
        return destinationId == other.destinationId &&
                navOptions == other.navOptions &&
                if (args != other.args) {
                    args?.keySet()?.all {
                        args?.get(it) == other.args?.get(it)
                    } ?: false
                } else {
                    true
                }
    }

    override fun hashCode(): Int {
        var result = destinationId.hashCode()
        result = 31 * result + (navOptions?.hashCode() ?: 0)
        args?.keySet()?.forEach {
            result = 31 * result + (args?.get(it)?.hashCode() ?: 0)
        }
        return result
    }

    /**
     * Prints the id in hex and omits args, e.g. 255 gives b8d(0xff).
     */
    override fun toString(): String {
        return buildString {
            append(b8d::class.java.simpleName)
            append("(0x")
            append(Integer.toHexString(destinationId))
            append(")")
            if (navOptions != null) {
                append(" navOptions=")
                append(navOptions)
            }
        }
    }
}
