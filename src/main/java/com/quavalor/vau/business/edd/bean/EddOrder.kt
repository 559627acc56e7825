/*
 * Holds one order's fields and carries them across an Android Parcel by hand, nesting each
 * required document's own parcel form inside it. Parcel data carries no field names, so
 * writeToParcel and EddOrderCreator.createFromParcel must handle the same fields in the same
 * order. The nullable Long fields and the document list each get a leading 0 or 1 marker so that
 * null comes back as null.
 */
package com.quavalor.vau.business.edd.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EddOrder(
    val eddOrderNo: String? = null,
    val reviewRemark: String? = null,
    val dueDate: Long? = null,
    val updateTime: Long? = null,
    val status: String? = null,
    val cardNameList: List<String>? = null,
    val requiredDocuments: List<EddRequiredDocument>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eddOrderNo)
        dest.writeString(reviewRemark)
        // A lone 0 means null, while 1 is followed by the value: a dueDate of 5 writes 1 then 5.
        if (dueDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(dueDate)
        }
        if (updateTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updateTime)
        }
        dest.writeString(status)
        dest.writeStringList(cardNameList)
        // Writes the marker, then the count, then each document in turn, so the reader knows how
        // many to expect; an empty list writes 1 then 0 and comes back as an empty list, not null.
        if (requiredDocuments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requiredDocuments.size)
            requiredDocuments.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class EddOrderCreator : Parcelable.Creator<EddOrder> {
        override fun createFromParcel(parcel: Parcel): EddOrder {
            return EddOrder(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else {
                    // Reads the count written after the 1 marker, then exactly that many
                    // documents.
                    val size = parcel.readInt()
                    ArrayList<EddRequiredDocument>(size).apply {
                        repeat(size) { add(EddRequiredDocument.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<EddOrder?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EddOrder> = EddOrderCreator()
    }
}
