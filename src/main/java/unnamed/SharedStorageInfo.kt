/*
 * Bundles shared-storage settings, and g maps a backing plus an owner package to an int status in
 * which the first failing check wins. The hashCode override leaves out clientFlags, while the
 * generated data-class equals still compares it, so equal objects keep equal hashes.
 */
package unnamed

import java.util.Objects

data class SharedStorageInfo(
    val shouldUseSharedStorage: Boolean,
    val enabledBackings: List<bso>,
    val secret: lto,
    val dirPath: String,
    val gmsCoreDirPath: String,
    val includeStaticConfigPackages: List<String>,
    val excludeStaticConfigPackages: List<String>,
    val hasStorageInfoFromGms: Boolean,
    val allowEmptySnapshotToken: Boolean,
    val enableCommitV2Api: Boolean,
    val clientFlags: onr,
) {
    /**
     * Returns a storage status code based on various configs.
     */
    fun g(
        backing: bso,
        moduleOwnerPackageName: String,
    ): Int =
        when {
            // Order matters here: missing storage info from GMS returns 14 before the other checks
            // run, even for a backing that is not enabled.
            !hasStorageInfoFromGms -> 14
            !shouldUseSharedStorage || backing !in enabledBackings -> 3
            secret.zzb() == 0 -> 4
            // An empty include list admits every package, while a non-empty one must contain it or
            // the result is 5. Exclusion is checked only after that, so a package in both lists
            // gets 6.
            includeStaticConfigPackages.isNotEmpty() &&
                !includeStaticConfigPackages.contains(moduleOwnerPackageName) -> 5
            excludeStaticConfigPackages.contains(moduleOwnerPackageName) -> 6
            else -> 0
        }

    // clientFlags is not part of the hash
    override fun hashCode(): Int =
        Objects.hash(
            shouldUseSharedStorage,
            enabledBackings,
            secret,
            dirPath,
            gmsCoreDirPath,
            includeStaticConfigPackages,
            excludeStaticConfigPackages,
            hasStorageInfoFromGms,
            allowEmptySnapshotToken,
            enableCommitV2Api,
        )
}
