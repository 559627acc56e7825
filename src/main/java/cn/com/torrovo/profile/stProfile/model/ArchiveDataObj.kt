/*
 * Holds one required Boolean, accountIsArchive, which can be changed after construction.
 */
package cn.com.torrovo.profile.stProfile.model

data class ArchiveDataObj(
    var accountIsArchive: Boolean
)
