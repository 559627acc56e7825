/*
 * Wraps a nullable list of orders and parcels it as a 0 or 1 null marker, then the size, then each
 * order through its own writeToParcel. The creator mirrors this order exactly and rebuilds each
 * element through EddOrder.CREATOR, so EddOrder's field layout is handled entirely in EddOrder.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EddOrderListData(
    val eddOrderList: List<EddOrder>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (eddOrderList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eddOrderList.size)
            eddOrderList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class EddOrderListDataCreator : Parcelable.Creator<EddOrderListData> {
        override fun createFromParcel(parcel: Parcel): EddOrderListData {
            return EddOrderListData(
                if (parcel.readInt() == 0) null else {
                    // Only the marker tells null from empty: null reads back as null, and an empty
                    // list reads back as empty.
                    val size = parcel.readInt()
                    ArrayList<EddOrder>(size).apply {
                        repeat(size) { add(EddOrder.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<EddOrderListData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EddOrderListData> = EddOrderListDataCreator()
    }
}
