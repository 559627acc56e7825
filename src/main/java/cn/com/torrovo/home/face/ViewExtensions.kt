/*
 * Copies a bundled asset into a subdirectory of the app's external files storage and returns the
 * copy's absolute path. It returns null if the directory cannot be created or the copy throws.
 * LogLong splits a long message into consecutive Log.i calls, each no longer than a length
 * computed from the tag.
 */
package cn.com.torrovo.home.face

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun saveAssets(context: Context, fileName: String, path: String): String? {
    var file = File(context.getExternalFilesDir("megvii"), path)
    var bool = true
    if (!file.exists()) {
        bool = file.mkdirs()
    }
    //不存在则进行创建目录。
    if (bool) {
        file = File(file, fileName)
        var os: FileOutputStream? = null
        var `is`: InputStream? = null
        try {
            val buffer = ByteArray(1024)
            os = FileOutputStream(file)
            `is` = context.assets.open(fileName)
            var byteCount = 0
            while (`is`.read(buffer).also { byteCount = it } != -1) {
                os.write(buffer, 0, byteCount)
            }
            val dataPath = file.absolutePath
            return dataPath
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
                `is`?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return null
}

fun LogLong(tag: String, msg: String) {
    var pag = msg
    // For tag "Face" the limit is 1997, so a 4000-character message logs chunks of 1997, 1997 and
    // 6 characters.
    val max_str_length = 2001 - tag.length
    //超过单条长度时分段打印
    while (pag.length > max_str_length) {
        Log.i(tag, pag.substring(0, max_str_length))
        pag = pag.substring(max_str_length)
    }
    Log.i(tag, pag)//打印剩余部分
}
