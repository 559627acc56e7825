/*
 * Parcelable bean pairing an integer icon with a permission title and description.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CardPermissionBean(
    var permissionIcon: Int,
    var permissionTitle: String,
    var permissionDesc: String
) : BaseOpenCardPermissionBean(), Parcelable {
    /**
     * Type 1; as in the sibling beans, it sits outside the constructor, so copy() and equals
     * ignore it.
     */
    override var type: Int = 1
}
