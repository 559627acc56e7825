/*
 * Parcelable enum of five code-sending channels, each carrying a string value; only the constant
 * name goes into the parcel, never value, and createFromParcel looks it up again with valueOf.
 */
package cn.com.torrovo.page.login

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class SendCodeType(val value: String) : Parcelable {
    PHONE("1"),   //电话
    WHATSAPP("2"),  //WhatsApp
    VOICE("3"), //Voice
    ZALO("4"),   //Zalo
    EMAIL("5"); //Email

    companion object CREATOR : Parcelable.Creator<SendCodeType> {
        override fun createFromParcel(parcel: Parcel): SendCodeType {
            // A null string fails the !! and an unknown name makes valueOf throw.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SendCodeType?> {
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
