/*
 * Holds which barcode formats to decode and which scanner controls to show, and moves them across
 * an intent as a hand-written Parcelable. writeToParcel and CREATOR must keep the same field
 * order. The init checks run both on direct construction and when CREATOR rebuilds an instance, so
 * a bad parcel fails in the constructor.
 */
package cn.com.torrovo.scan

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet
import com.google.zxing.BarcodeFormat

/**
 * Launch configuration for [ScanActivity].
 *
 * @property formats Barcode formats to decode. Must be non-empty.
 * @property showAlbumButton Whether to show the "scan album" entry.
 * @property showFlashlight Whether to show the flashlight toggle.
 */
data class ScanOptions(
    val formats: Set<BarcodeFormat> = DEFAULT_FORMATS,
    val showAlbumButton: Boolean = true,
    val showFlashlight: Boolean = true,
) : Parcelable {

    /**
     * An empty formats set, or one that contains UNKNOWN, throws IllegalArgumentException,
     * including for sets rebuilt from a parcel.
     */
    init {
        require(formats.isNotEmpty()) { "ScanOptions.formats must not be empty" }
        require(BarcodeFormat.UNKNOWN !in formats) {
            "ScanOptions.formats must not contain BarcodeFormat.UNKNOWN"
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The layout is the count, each format name, the album flag, then the flashlight flag; for
     * example {QR_CODE, EAN_13} with true and false writes 2, "QR_CODE", "EAN_13", 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(formats.size)
        formats.forEach { dest.writeString(it.name) }
        dest.writeInt(if (showAlbumButton) 1 else 0)
        dest.writeInt(if (showFlashlight) 1 else 0)
    }

    companion object {
        val DEFAULT_FORMATS: Set<BarcodeFormat> = setOf(
            BarcodeFormat.QR_CODE,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_128,
            BarcodeFormat.CODE_39,
            BarcodeFormat.ITF,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ScanOptions> = object : Parcelable.Creator<ScanOptions> {
            override fun createFromParcel(source: Parcel): ScanOptions {
                val size = source.readInt()
                // LinkedHashSet keeps the formats in the order they were written; valueOf throws
                // IllegalArgumentException on a name that is not a BarcodeFormat constant.
                val formats = LinkedHashSet<BarcodeFormat>(size)
                repeat(size) { formats.add(BarcodeFormat.valueOf(source.readString()!!)) }
                return ScanOptions(
                    formats = formats,
                    showAlbumButton = source.readInt() != 0,
                    showFlashlight = source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ScanOptions?> = arrayOfNulls(size)
        }
    }
}
