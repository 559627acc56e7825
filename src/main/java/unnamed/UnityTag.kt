/*
 * Holds a global volatile tag and reports whether it begins with "Unity.".
 */
package unnamed

object UnityTag {
    @JvmField
    @Volatile
    var unityTag: String? = null

    @JvmStatic
    fun currentTag(): String? {
        return unityTag
    }

    @JvmStatic
    fun isUnity(): Boolean {
        return unityTag?.startsWith("Unity.") == true
    }
}
