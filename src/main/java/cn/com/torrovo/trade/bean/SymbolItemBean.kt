/*
 * Holds a product with a selection flag and a search key, and is made Parcelable by hand:
 * writeToParcel and createFromParcel must keep the same field order, which is product, then flag,
 * then key.
 */
package cn.com.torrovo.trade.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.com.torrovo.data.init.ShareProductData

import unnamed.fi3

@Keep
data class SymbolItemBean(
    var product: ShareProductData,
    var isSelected: Boolean,
    var searchKey: String = ""
): Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeSerializable(product)
        // True is written as 1, and the reader takes any nonzero value as true.
        writeInt(if (isSelected) 1 else 0)
        writeString(searchKey)
    }

    companion object CREATOR : Parcelable.Creator<SymbolItemBean> {
        override fun createFromParcel(parcel: Parcel): SymbolItemBean {
            return SymbolItemBean(
                parcel.readSerializable() as ShareProductData,
                parcel.readInt() != 0,
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<SymbolItemBean?> {
            return arrayOfNulls(size)
        }
    }

    fun deepCopy(): SymbolItemBean {
        // Only product goes through fi3.e; the other fields carry over through copy.
        return this.copy(product = fi3.e(product))
    }

}
