/*
 * Holds a decoded barcode's text and format, parcelled as two strings: the raw value, then the
 * format's enum name. createFromParcel reads them back in that order; a null string fails the !!
 * checks, and an unknown name makes valueOf throw IllegalArgumentException.
 */
package cn.com.torrovo.scan

import android.os.Parcel
import android.os.Parcelable
import com.google.zxing.BarcodeFormat

/**
 * Decoded barcode result.
 *
 * @property rawValue Decoded content.
 * @property format Barcode format.
 */
data class ScanResult(
    val rawValue: String,
    val format: BarcodeFormat,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawValue)
        dest.writeString(format.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanResult> = object : Parcelable.Creator<ScanResult> {
            override fun createFromParcel(source: Parcel): ScanResult =
                ScanResult(
                    rawValue = source.readString()!!,
                    format = BarcodeFormat.valueOf(source.readString()!!),
                )

            override fun newArray(size: Int): Array<ScanResult?> = arrayOfNulls(size)
        }
    }
}
