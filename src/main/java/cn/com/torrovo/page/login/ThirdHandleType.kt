/*
 * Parcelable enum with the two constants TELEGRAM and GOOGLE, written to a parcel by constant name
 * and restored with valueOf, so a null or unrecognized name throws on read.
 */
package cn.com.torrovo.page.login

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class ThirdHandleType : Parcelable {
    TELEGRAM, GOOGLE;

    companion object CREATOR : Parcelable.Creator<ThirdHandleType> {
        override fun createFromParcel(parcel: Parcel): ThirdHandleType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ThirdHandleType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
