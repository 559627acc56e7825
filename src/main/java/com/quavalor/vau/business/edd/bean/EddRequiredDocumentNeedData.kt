/*
 * Carries three optional boolean flags across a Parcel, each as up to two ints: a 0 or 1 null
 * marker and, when present, 1 for true or 0 for false.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EddRequiredDocumentNeedData(
    val balanceStatus: Boolean? = null,
    val profileStatus: Boolean? = null,
    val redExclamationStatus: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag keeps three states: null writes 0, false writes 1 then 0, and true writes 1
        // then 1.
        if (balanceStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (balanceStatus) 1 else 0)
        }
        if (profileStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (profileStatus) 1 else 0)
        }
        if (redExclamationStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (redExclamationStatus) 1 else 0)
        }
    }

    class EddRequiredDocumentNeedDataCreator : Parcelable.Creator<EddRequiredDocumentNeedData> {
        override fun createFromParcel(parcel: Parcel): EddRequiredDocumentNeedData {
            // Each argument reads its marker first and reads the value only when the marker is
            // nonzero, so the argument order must match the write order in writeToParcel; any
            // nonzero value counts as true.
            return EddRequiredDocumentNeedData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EddRequiredDocumentNeedData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EddRequiredDocumentNeedData> = EddRequiredDocumentNeedDataCreator()
    }
}
