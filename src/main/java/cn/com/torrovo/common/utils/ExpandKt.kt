/*
 * Formats amounts and prices for display, and decodes or saves images. Decimal places come from a
 * currency code that is either passed in or read from the stored account: the logged-in user's
 * currency when logged in, else the stAccountInfo currency, with USD when that is null. JPY and
 * USC get 0 places, BTC and ETH get 8, and any other code gets 2. The place count then goes to
 * DataUtil.format or becomes a DecimalFormat pattern.
 */
@file:JvmName("ExpandKt")

package cn.com.torrovo.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64

import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DataUtil.format
import cn.com.torrovo.common.utils.DataUtil.formatProductPrice

import java.text.DecimalFormat
import java.util.Locale

/**
 * Skips the currency lookup, so the caller's place count goes straight to format with its third
 * flag set to true.
 */
fun String.numCurrencyFormat(digitParam: Int): String {
    return format(this, digitParam, true)
}

fun String.numCurrencyFormat(): String {
    //这里传入小数位
    val digitParam = when (if (DbManager.getInstance().isLogin) DbManager.getInstance().userInfo.currencyType ?: "USD" else DbManager.getInstance().stAccountInfo.currencyType ?: "USD") {
        "JPY" -> 0
        "BTC" -> 8
        "ETH" -> 8
        "USC" -> 0
        else -> 2
    }
    // Empty input never reaches format and returns a zero of matching width instead: BTC gives
    // 0.00000000, USD gives 0.00 and JPY gives 0.
    if (TextUtils.isEmpty(this)){
        return when (digitParam) {
            8 -> "0.00000000"
            2 -> "0.00"
            else -> "0"
        }
    }
    return format(this, digitParam, true)
}

fun String.numCurrencyFormat(currencyType: String) : String{
    //这里传入小数位
    val digitParam = when (currencyType) {
        "JPY" -> 0
        "USC" -> 0
        "BTC" -> 8
        "ETH" -> 8
        else -> 2
    }

    if (TextUtils.isEmpty(this)){
        return when (digitParam) {
            8 -> "0.00000000"
            2 -> "0.00"
            else -> "0"
        }
    }
    return format(this, digitParam, true)
}

/**
 * Uses the same account-currency lookup as the String version, but has no empty check because a
 * Double always holds a value.
 */
fun Double.numCurrencyFormat(): String {
    //这里传入小数位
    val digitParam = when (if (DbManager.getInstance().isLogin) DbManager.getInstance().userInfo.currencyType ?: "USD" else DbManager.getInstance().stAccountInfo.currencyType ?: "USD") {
        "JPY" -> 0
        "USC" -> 0
        "BTC" -> 8
        "ETH" -> 8
        else -> 2
    }
    return format(this, digitParam, true)
}

fun Double.numCurrencyFormat(currencyType: String) : String{
    //这里传入小数位
    val digitParam = when (currencyType) {
        "JPY" -> 0
        "USC" -> 0
        "BTC" -> 8
        "ETH" -> 8
        else -> 2
    }
    return format(this, digitParam, true)
}

fun String.formatProductPrice() : String{
    // toFloat throws NumberFormatException on an empty or non-numeric string. Otherwise a zero
    // such as "0.00" becomes "-", and any other value is returned as written.
    return if (this.toFloat()==0f) "-" else this
}

fun Double.formatProductPrice() : String{
    // A non-zero value goes through Double.toString, so 1.5 gives "1.5" with no padding to a fixed
    // number of places.
    return if (this==0.0) "-" else this.toString()
}

fun Float.formatProductPrice() : String{
    return if (this==0f) "-" else this.toString()
}

fun Float.formatProductPrice(digits: Int) : String{
    return formatProductPrice(this.toDouble(), digits, false)
}



/**
 * 千分位加逗号
 */
fun String.addComma() : String{
    // The value -1 makes the overload take its decimal places from the account currency.
    return addComma(-1)
}

/**
 * 千分位加逗号
 */
fun String.addComma(digitParam: Int) : String{
    // Locale.CHINA supplies ',' as the grouping separator and '.' as the decimal separator.
    val format = DecimalFormat.getInstance(Locale.CHINA) as DecimalFormat
    var digits = ""
    if (digitParam == -1){
        //这里传入小数位
        val digitParam = when (if (DbManager.getInstance().isLogin) DbManager.getInstance().userInfo.currencyType ?: "USD" else DbManager.getInstance().stAccountInfo.currencyType ?: "USD") {
            "JPY" -> 0
            "USC" -> 0
            "BTC" -> 8
            "ETH" -> 8
            else -> 2
        }

        digits = when (digitParam) {
            8 -> "00000000"
            2 -> "00"
            else -> ""
        }
    }else{
        // Adds one '0' for each requested place. For 0 the range 1..0 is empty, so digits stays
        // blank.
        for (i in 1..digitParam){
            digits += "0"
        }
    }
    // Decimals are kept only when a '.' appears after the first character. With USD, "1234567.5"
    // gets the pattern ###,##0.00 and gives "1,234,567.50", while "1234" gives "1,234".
    val applyPattern: String = if (this.indexOf(".") > 0) {
        "###,##0" + "." + digits
    } else {
        "###,##0"
    }
    format.applyPattern(applyPattern)
    val format1 = format.format(StringToNumberUtil.StringToDouble(this))

    return format1
}


fun base64ToBitmap(base64Data: String?): Bitmap {
    val bytes = Base64.decode(base64Data, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * 保存图片到本地相册
 */
fun saveBitmapPhoto(bm: Bitmap?): String {
    // The current time in milliseconds names the file.
    val fileName = "${System.currentTimeMillis()}.jpg"
    var uri: Uri? = null
    val contentResolver: ContentResolver? =
        VauApplication.context.contentResolver
    val contentValues = ContentValues()
    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg") //添加或修改的文件类型
    // insert creates the MediaStore entry first, and an output stream can only be opened once its
    // uri exists.
    uri = contentResolver?.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
    ) //添加文件到这个uri

    if (uri != null) {
        // Writes the JPEG at quality 100. use closes the stream afterwards, and a null stream or a
        // null bitmap writes nothing.
        contentResolver?.openOutputStream(uri).use { os ->
            bm?.compress(
                Bitmap.CompressFormat.JPEG, 100,
                os
            )
        }

    }
    // Returns an empty string when the path helper gives null.
    return BitmapUtil.getRealPathFromUri(uri) ?: ""
}
