/*
 * Holds one non-null ArchiveDataObj and gets value equality and copy from being a data class.
 */
package cn.com.torrovo.profile.stProfile.model

data class ArchiveData(
    var obj: ArchiveDataObj
)
