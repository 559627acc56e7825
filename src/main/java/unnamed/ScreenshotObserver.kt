/*
 * Watches the MediaStore external image collection and reports new screenshots to a listener. Each
 * onChange passes a chain of gates: a non-null uri, the stored share setting, no share popup
 * showing, the ignore and suppress flags both off, and the one-second debounce. queryLatestImage
 * then reads the image's name and path columns, and isScreenshotPath classifies the image by
 * keyword matching. Images that aren't screenshots, or whose name carries the brand-name prefix,
 * are dropped, and only the remaining uris reach the listener. The suppress and ignore flags live
 * in the companion, so every instance shares them.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import com.torbedex.config.R
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.business.share.SharePopup
import com.quavalor.vau.common.storage.SpManager

class ScreenshotObserver : ContentObserver(null) {
    private var listener: ((Uri) -> Unit)? = null
    /**
     * elapsedRealtime of the last change that passed every gate. It starts at 0 and is compared
     * against in isDebounced.
     */
    private var lastChangeTime = 0L
    /**
     * A change arriving less than this many milliseconds after the last accepted change is
     * skipped.
     */
    private val debounceMs = 1000L // 去抖时间窗口，单位毫秒

    /**
     * Result of one MediaStore lookup: the file's display name and whether any of its name or path
     * columns matched a screenshot keyword.
     */
    data class ImageInfo(
        val displayName: String?,
        val isScreenshot: Boolean
    )

    /**
     * Reads one image row and classifies it. It returns null when there is no cursor or no rows,
     * and it also returns null after logging any thrown exception.
     */
    fun queryLatestImage(uri: Uri): ImageInfo? {
        return try {
            // 尝试获取最新的图片信息
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.DATA
            )

            val uriString = uri.toString()
            logDebug("getLatestImageInfo", "开始查询，uri: $uriString")

            // 首先尝试查询指定的图片（如果uri是具体的图片uri）
            // 如果uri是 content://media/external/images 这样的基础uri，则查询最新的图片
            val cursor = if (uriString.contains("/media/") && uri.lastPathSegment?.toLongOrNull() != null) {
                // 是具体的图片URI，直接查询
                logDebug("getLatestImageInfo", "是具体图片URI，直接查询")
                AppHolder.getAppContext().contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    null
                )
            } else {
                // 是基础URI，查询最新的图片
                logDebug("getLatestImageInfo", "是基础URI，查询最新图片")
                // Sorting by DATE_MODIFIED descending lets moveToFirst pick the most recently
                // modified image.
                AppHolder.getAppContext().contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                )
            }

            // ContentResolver.query may return null instead of a cursor, so this case is handled
            // explicitly.
            if (cursor == null) {
                logDebug("getLatestImageInfo", "查询失败：cursor为null，uri: $uriString")
                return null
            }

            var result: ImageInfo? = null
            // use closes the cursor on every path, including the early return inside the block.
            cursor.use {
                val count = it.count
                logDebug("getLatestImageInfo", "查询结果数量: $count")

                if (count == 0) {
                    logDebug("getLatestImageInfo", "查询结果为空，uri: $uriString")
                    return null
                }

                if (it.moveToFirst()) {
                    // getColumnIndex returns -1 for a column the row doesn't carry, so each value
                    // falls back to null instead of throwing.
                    val displayNameColumn = it.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val bucketDisplayNameColumn =
                        it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val relativePathColumn =
                        it.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                    val dataColumn = it.getColumnIndex(MediaStore.Images.Media.DATA)

                    val displayName = if (displayNameColumn >= 0) {
                        it.getString(displayNameColumn)
                    } else null

                    val bucketDisplayName = if (bucketDisplayNameColumn >= 0) {
                        it.getString(bucketDisplayNameColumn)
                    } else null

                    val relativePath = if (relativePathColumn >= 0) {
                        it.getString(relativePathColumn)
                    } else null

                    val data = if (dataColumn >= 0) {
                        it.getString(dataColumn)
                    } else null

                    // 判断是否是截图（不依赖uri）
                    logDebug("getLatestImageInfo", "查询成功 - displayName: $displayName, bucketDisplayName: $bucketDisplayName, relativePath: $relativePath, data: $data")
                    // Classification uses only the row's values, so on the base-uri path it
                    // describes whichever image is newest.
                    val isScreenshot = isScreenshotPath(displayName, bucketDisplayName, relativePath, data)
                    result = ImageInfo(displayName, isScreenshot)
                } else {
                    logDebug("getLatestImageInfo", "moveToFirst失败，uri: $uriString")
                }
            }
            result
        } catch (e: SecurityException) {
            logErrorWithTag("getLatestImageInfo", "权限异常，无法查询图片信息: ${e.message}")
            logThrowable(e)
            null
        } catch (e: IllegalArgumentException) {
            logErrorWithTag("getLatestImageInfo", "URI格式错误: ${e.message}, uri: $uri")
            logThrowable(e)
            null
        } catch (e: Exception) {
            logErrorWithTag("getLatestImageInfo", "查询图片信息异常: ${e.message}, uri: $uri")
            logThrowable(e)
            null
        }
    }

    /**
     * 判断图片是否需要过滤（不是截图，或是应用生成的截图）
     * @param uri 图片URI
     * @return 如果不是截图或是应用生成的截图返回true，否则返回false
     */
    fun isAppGeneratedImage(uri: Uri): Boolean {
        // Returns true to drop the change, which happens for any non-screenshot and for a
        // screenshot whose name contains the brand prefix. It returns false on a failed lookup or
        // an exception, and onChange then invokes the listener.
        try {
            // The prefix is the resolved brand name followed by an underscore, and the match is
            // case-sensitive.
            val appNamePrefix = "${StringResolver.instance.resolve(R.string.brand_app_name)}_"
            val imageInfo = queryLatestImage(uri)
            if (imageInfo == null) {
                logDebug("isAppGeneratedImage", "无法获取图片信息")
                return false
            }
            val displayName = imageInfo.displayName
            logDebug("isAppGeneratedImage", "displayName: $displayName, appNamePrefix: $appNamePrefix, isScreenshot: ${imageInfo.isScreenshot}")
            // 不是截图则直接过滤掉
            if (!imageInfo.isScreenshot) {
                logDebug("isAppGeneratedImage", "不是截图，过滤掉")
                return true
            }
            // 如果是截图，检查文件名是否包含应用名称前缀
            val isAppGenerated = displayName?.contains(appNamePrefix) == true
            if (isAppGenerated) {
                logDebug("isAppGeneratedImage", "是应用生成的截图，过滤掉")
            }
            return isAppGenerated
        } catch (e: Exception) {
            logThrowable(e)
        }
        return false
    }


    /**
     * elapsedRealtime is monotonic, so wall-clock changes don't affect the window. For example,
     * with the last change at 5000 and now at 5800, 800 < 1000, so the change is skipped, while at
     * 6000 it is accepted.
     */
    fun isDebounced(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return now - lastChangeTime < debounceMs
    }

    /**
     * 判断路径或文件名是否包含截图特征
     */
    fun isScreenshotPath(
        displayName: String?,
        bucketDisplayName: String?,
        relativePath: String?,
        data: String?
    ): Boolean {
        // 1. 通过文件名判断截图
        if (displayName != null) {
            // The checks run in order: name, bucket, relative path, then full path, and the first
            // match returns true. Each value is lowercased first, so Screen_Capture.PNG matches
            // through the screen_ prefix.
            val lowerName = displayName.lowercase()
            if (lowerName.contains("screenshot") ||
                lowerName.contains("screen_shot") ||
                lowerName.contains("screen-shot") ||
                lowerName.startsWith("screenshot_") ||
                lowerName.startsWith("screen_") ||
                lowerName.contains("截屏") ||
                lowerName.contains("截图") ||
                (lowerName.startsWith("img_") && lowerName.contains("screenshot"))
            ) {
                logDebug("isScreenshotImage", "通过文件名判断是截图: $displayName")
                return true
            }
        }

        // 2. 通过目录名判断截图
        if (bucketDisplayName != null) {
            // The bucket, relative path and full path all use the same keyword list. Because
            // contains("screenshot") is among them, a folder such as Pictures/Screenshots/
            // matches.
            val lowerBucket = bucketDisplayName.lowercase()
            if (lowerBucket.contains("screenshots") ||
                lowerBucket.contains("screenshot") ||
                lowerBucket.contains("截屏") ||
                lowerBucket.contains("截图")
            ) {
                logDebug("isScreenshotImage", "通过目录名判断是截图: $bucketDisplayName")
                return true
            }
        }

        // 3. 通过相对路径判断截图
        if (relativePath != null) {
            val lowerPath = relativePath.lowercase()
            if (lowerPath.contains("screenshots") ||
                lowerPath.contains("screenshot") ||
                lowerPath.contains("截屏") ||
                lowerPath.contains("截图")
            ) {
                logDebug("isScreenshotImage", "通过相对路径判断是截图: $relativePath")
                return true
            }
        }

        // 4. 通过完整路径判断截图
        if (data != null) {
            val lowerData = data.lowercase()
            if (lowerData.contains("screenshots") ||
                lowerData.contains("screenshot") ||
                lowerData.contains("截屏") ||
                lowerData.contains("截图")
            ) {
                logDebug("isScreenshotImage", "通过完整路径判断是截图: $data")
                return true
            }
        }

        // Reached only when every non-null value missed all keywords. An image with all four
        // values null is also reported as not a screenshot.
        logDebug("isScreenshotImage", "不是截图 - displayName: $displayName, bucketDisplayName: $bucketDisplayName, relativePath: $relativePath")
        return false
    }

    /**
     * Both flags are shared by all instances and read on every onChange call.
     */
    companion object {

        private var isSuppressed = false

        /**
         * This flag has only a setter here, and onChange is where it is read.
         */
        private var ignoreChanges = false

        fun setSuppressed(suppressed: Boolean) {
            isSuppressed = suppressed
        }

        fun setIgnoreChanges(ignoreChanges: Boolean) {
            this.ignoreChanges = ignoreChanges
        }

        fun isSuppressed(): Boolean {
            return isSuppressed
        }
    }

    /**
     * The observer was built with no Handler, so onChange runs on the thread that delivers the
     * notification rather than on the main thread.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // A null uri leaves nothing to query, so the change is ignored.
        if (uri == null) {
            return
        }
        // 屏幕截图开关开启
        if (!SpManager.isScreenshotShareEnable()) {
            return
        }
        // 已经显示分享弹窗 或者 设置到不需要监听变更 则不处理
        if (ShareManager.isShowing() || ignoreChanges) {
            return
        }
        // ShareManager 持有的分享弹窗仍在显示时不处理
        val popupRef = ShareManager.getPopupRef()
        if (popupRef != null) {
            val popup = popupRef.get() as SharePopup?
            if (popup != null && popup.isShow) {
                return
            }
        }
        // 被抑制或处于去抖时间窗口内则不处理
        if (isSuppressed || isDebounced()) {
            return
        }
        // 对 MediaStore 触发的每一次图片变化做轻量去抖
        logDebug("onChange", "uri: $uri")
        // The timestamp is set before the image lookup, so further changes within the next second
        // are skipped even if this one is later filtered out.
        lastChangeTime = SystemClock.elapsedRealtime()
        
        // 过滤掉非截图和应用生成的截图
        if (isAppGeneratedImage(uri)) {
            return
        }
        
        // With no listener set, an accepted change is simply dropped.
        listener?.invoke(uri)
    }

    /**
     * Replaces any earlier listener, and passing null stops notifications.
     */
    fun setListener(block: ((Uri) -> Unit)?) {
        listener = block
    }

    /**
     * Passing true subscribes to descendant uris too, so changes to individual images arrive with
     * their own item uri.
     */
    fun register() {
        AppHolder.getAppContext().contentResolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            this
        )
    }

    fun unregister() {
        AppHolder.getAppContext().contentResolver.unregisterContentObserver(this)
    }
}
