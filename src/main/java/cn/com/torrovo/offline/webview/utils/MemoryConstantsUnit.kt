package cn.com.torrovo.offline.webview.utils

/**
 * 内存大小单位
 */
@Retention(AnnotationRetention.SOURCE)
annotation class MemoryConstantsUnit
