/*
 * Declares a callback for activity results that reports whether it handled the result. It also
 * holds a data class bundling the request code, result code and Intent, and a factory that returns
 * an ActivityResultHandler.
 */
package unnamed

import android.content.Intent

/**
 * 處理 startActivityForResult 的結果
 */
interface ActivityResultListener {

    /**
     * 當 Activity.onActivityResult 被呼叫時，回傳事件進來
     * @return true 該事件已經被處理
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    data class ActivityResultParameters(
            val requestCode: Int,
            val resultCode: Int,
            val data: Intent?
    )

    companion object {

        /**
         * Builds a new ActivityResultHandler on every call; nothing is cached or shared.
         */
        fun create(): ActivityResultListener {
            return ActivityResultHandler()
        }
    }
}
