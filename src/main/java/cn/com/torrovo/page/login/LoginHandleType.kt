/*
 * Parcelable enum choosing between the PHONE and EMAIL constants; each is written to a parcel as
 * its constant name and read back with valueOf, so renaming a constant breaks parcels written
 * earlier.
 */
package cn.com.torrovo.page.login

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class LoginHandleType : Parcelable {
    PHONE, // 手机号码
    EMAIL; // 邮箱

    companion object CREATOR : Parcelable.Creator<LoginHandleType> {
        override fun createFromParcel(parcel: Parcel): LoginHandleType {
            // A null or unknown name throws instead of falling back to a default.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LoginHandleType?> {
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
