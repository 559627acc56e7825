/*
 * Downloads one URL to a file on disk in the background and reports progress and the result
 * through a callback. download starts a coroutine on the main dispatcher, runs downloadFile on the
 * IO dispatcher, and passes the resulting File or null to onComplete back on the main thread.
 * downloadFile streams the response body into a file prepared by createDownloadFile, computes a
 * percent for each chunk with computePercent, and forwards only changed values to onProgress.
 * Every failure path returns null instead of throwing, so callers learn of errors only through a
 * null file.
 */
package unnamed

import cn.com.torrovo.offline.webview.OfflineWebManager
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileDownloader {
    /**
     * Both callbacks are invoked on the main dispatcher, and onComplete receives null on any
     * failure.
     */
    interface DownloadListener {
        fun onProgress(totalSize: Int, percent: Int)
        fun onComplete(file: File?)
    }

    companion object

    /**
     * Built once per FileDownloader instance, so every download started from the same instance
     * reuses this client.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .e(30000, TimeUnit.MILLISECONDS)
        .X(30000, TimeUnit.MILLISECONDS)
        .b()

    /**
     * 创建下载目标文件
     */
    private fun createDownloadFile(fileDirectory: String, fileName: String): File? {
        val fileDir = File(fileDirectory)
        // mkdirs runs only when the directory is missing, and if it cannot be created the download
        // ends with null.
        val dirExists = fileDir.exists() || fileDir.mkdirs()
        if (!dirExists) return null

        val file = File(fileDir, fileName)
        // An existing file with the same name is deleted first so old bytes never mix with the new
        // content, and a failed delete yields null.
        if (file.exists() && !file.delete()) return null

        return file
    }

    /**
     * 计算当前进度百分比
     */
    private fun computePercent(totalBytesRead: Int, totalBytes: Int): Int {
        // Dividing as a double avoids integer truncation to 0; for example, 5120 of 20480 bytes
        // gives 25.
        val percent = totalBytesRead.toDouble() / totalBytes * 100
        // Clamps the result to 100 when more bytes arrive than the declared length.
        return if (percent > 100) 100 else percent.toInt()
    }

    /**
     * 公开异步方法
     */
    fun download(link: String?, fileDirectory: String, fileName: String, listener: DownloadListener?) {
        if (OfflineWebManager.isDebug) {
            OfflineLogger.e("tag_offline", "base: file: $link")
        }
        // A new scope is created for each call and not kept, so nothing here holds a handle to
        // cancel a running download.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                downloadFile(link, fileDirectory, fileName, listener)
            }
            // Runs on the main dispatcher once the IO work finishes, whether the result is a file
            // or null.
            listener?.onComplete(result)
        }
    }

    /**
     * 实际下载逻辑
     */
    private suspend fun downloadFile(link: String?, fileDirectory: String, fileName: String, listener: DownloadListener?): File? {
        if (link.isNullOrEmpty()) {
            if (OfflineWebManager.isDebug) {
                OfflineLogger.e("tag_offline", "base: ERR: link is null or empty")
            }
            return null
        }

        val request = Request.Builder()
            .t(link)
            .a("Accept-Encoding", "identity")
            .a("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36")
            .b()

        var response: Response? = null
        var inputStream: InputStream? = null
        try {
            // This call blocks its thread, which is why download places downloadFile on the IO
            // dispatcher.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            if (!response.isSuccessful) {
                if (OfflineWebManager.isDebug) {
                    OfflineLogger.e("tag_offline", "ERR: HTTP request failed with code ${response.g()}")
                }
                return null
            }

            val body = response.b()
            if (body == null) {
                if (OfflineWebManager.isDebug) {
                    OfflineLogger.e("tag_offline", "ERR: Response body is null")
                }
                return null
            }

            inputStream = body.byteStream()
            // The Long length is narrowed to Int, and this value is both the denominator for every
            // percent and the totalSize passed to onProgress.
            val totalBytes = body.contentLength().toInt()

            // The target file is prepared only after a successful response with a body, so a
            // failed request leaves any existing file untouched.
            val downloadFile = createDownloadFile(fileDirectory, fileName) ?: return null

            FileOutputStream(downloadFile).use { outputStream ->
                val buffer = ByteArray(4 * 5 * 1024)
                var totalBytesRead = 0
                var bytesRead: Int
                // Starting at -1 ensures the first computed percent, even 0, is reported.
                var preProgress = -1

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead
                    val progress = computePercent(totalBytesRead, totalBytes)

                    // 切换到主线程报告进度
                    withContext(Dispatchers.Main) {
                        // Reports only when the percent changes, so a file read in many chunks
                        // calls onProgress once per new percent value, not once per chunk.
                        if (progress != preProgress) {
                            preProgress = progress
                            if (OfflineWebManager.isDebug) {
                                OfflineLogger.e("tag_offline", "progress: $preProgress% for link: $link")
                            }
                            listener?.onProgress(totalBytes, preProgress)
                        }
                    }
                }
            }
            // Reached after the input stream reports end of data and use has closed the output
            // stream.
            return downloadFile
        } catch (e: Exception) {
            // Any exception from the request, the reading or the writing ends in null.
            OfflineLogger.logException(e)
            if (OfflineWebManager.isDebug) {
                OfflineLogger.e("tag_offline", "ERR: read http or save file err")
            }
            return null
        } finally {
            // Each close is wrapped separately so that a failure closing the stream still lets the
            // response be closed.
            try {
                inputStream?.close()
            } catch (_: Exception) {}
            try {
                response?.close()
            } catch (_: Exception) {}
        }
    }
}
