/*
 * Pairs a document code with an optional list of EddSrcRequest items and parcels them in a fixed
 * order: the code string, a 0 or 1 null marker for the list, then the list size and each item's
 * own parcel form. createFromParcel reads them back in the same sequence and relies on
 * EddSrcRequest.CREATOR to consume exactly what each item wrote.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EddRequiredDocument(
    val code: String? = null,
    val srcRequestIdList: List<EddSrcRequest>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // This sits inside EddOrder's parcel, so an extra or missing field here would shift every
        // later read of the enclosing order.
        if (srcRequestIdList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(srcRequestIdList.size)
            srcRequestIdList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class EddRequiredDocumentCreator : Parcelable.Creator<EddRequiredDocument> {
        override fun createFromParcel(parcel: Parcel): EddRequiredDocument {
            return EddRequiredDocument(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<EddSrcRequest>(size).apply {
                        repeat(size) { add(EddSrcRequest.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<EddRequiredDocument?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EddRequiredDocument> = EddRequiredDocumentCreator()
    }
}
