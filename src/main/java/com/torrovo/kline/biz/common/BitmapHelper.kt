package com.torrovo.kline.biz.common

import android.graphics.Bitmap

/**
 * Bitmap 辅助类
 *
 * 用于判断，bitmap 判空，包括判空和已经回收
 */
object BitmapHelper {

    /**
     * 判断Bitmap是否有效（非空且非回收）
     *
     * @param bitmap 要检查的Bitmap对象，可为null
     * @return 如果bitmap有效返回true，否则返回false
     */
    fun isNotEmpty(bitmap: Bitmap?) = bitmap != null && !bitmap.isRecycled

    /**
     * 回收多个Bitmap资源以释放内存
     *
     * @param bitmap 要回收的Bitmap数组，为空时直接返回
     */
    fun recycle(vararg bitmap: Bitmap?) {
        if (bitmap.isEmpty()) return
        bitmap.forEach {
            // Null and already recycled entries are skipped, so a bitmap passed twice is recycled
            // once.
            if (it != null && !it.isRecycled) it.recycle()
        }
    }
}
