/*
 * Logger is a static facade. Its leveled calls become LogModel records that it hands to LogEngine
 * for asynchronous writing, and it forwards log file lookup, compression, upload and report
 * control to LogFileManager, UploadManager and ReportUploader. Every log overload funnels into the
 * private log method. That method takes a fresh stack trace, finds the first frame outside this
 * object, and derives a class chain, tag, method and line from it, with an optional multi-line
 * stack head. The mutable isShowStackDeep and levelSuffix settings apply to every later call. Most
 * operations quietly do nothing, or return null, false, empty or zero, while LogEngine.instance is
 * null.
 */
package com.quavalor.logger.utils

import com.quavalor.logger.core.engine.LogConfig
import com.quavalor.logger.core.engine.LogEngine
import com.quavalor.logger.core.model.LogLevel
import com.quavalor.logger.core.model.LogModel
import com.quavalor.logger.upload.LogFileManager
import com.quavalor.logger.upload.UploadParamsListener
import com.quavalor.logger.upload.ReportUploader
import com.quavalor.logger.upload.UploadManager
import unnamed.UploadResult

import java.io.File
import java.util.Date

// 全局门面类 Logger
object Logger {
    /**
     * Also used as a marker: log swaps this tag for the last part of the caller chain, so an
     * explicit "Log" tag passed by a caller is replaced too.
     */
    private const val DEFAULT_TAG = "Log"           // 默认标签

    /**
     * Upper bound on frames printed by formatStackHead, counted from the caller's frame.
     */
    private const val STACK_DEEP = 8            // 堆栈深度
    /**
     * When true, every log call gets the stack head, just as if showStack had been passed.
     */
    var isShowStackDeep = false

    // 标签修饰
    private const val LEFT_MARK = "["
    private const val RIGHT_MARK = "]"
    
    // 存储门面类的完整类名，用于栈帧过滤
    private val facadeClassName = Logger::class.java.name
    
    /**
     * Read at log time into each LogModel's numercLevel, so changing it affects only later calls.
     */
    var levelSuffix = ""


    // 封装初始化方法
    fun initialize(config: LogConfig,listener: UploadParamsListener) {
        LogEngine.initialize(config, listener)
    }

    // 以下是一系列快捷方法，分别用于不同日志级别的记录
    fun v(contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        // Untagged overloads pass DEFAULT_TAG, so the tag is derived from the call stack whenever
        // a class chain is found.
        log(LogLevel.VERBOSE, DEFAULT_TAG, contents, throwable, showStack)
    }

    fun d(contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.DEBUG, DEFAULT_TAG, contents, throwable, showStack)
    }

    fun i(contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.INFO, DEFAULT_TAG, contents, throwable, showStack)
    }

    fun w(contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.WARN, DEFAULT_TAG, contents, throwable, showStack)
    }

    fun e(contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.ERROR, DEFAULT_TAG, contents, throwable, showStack)
    }

    fun a(contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.ASSERT, DEFAULT_TAG, contents, throwable, showStack)
    }

    // 以下是一系列带有特定标签的快捷方法
    fun v(tag: String, contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        // A tag other than "Log" is kept exactly as given, even when a class chain is found.
        log(LogLevel.VERBOSE, tag, contents, throwable, showStack)
    }

    fun d(tag: String, contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.DEBUG, tag, contents, throwable, showStack)
    }

    fun i(tag: String, contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.INFO, tag, contents, throwable, showStack)
    }

    fun w(tag: String, contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.WARN, tag, contents, throwable,showStack)
    }

    fun e(tag: String, contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.ERROR, tag, contents, throwable, showStack)
    }

    fun a(tag: String, contents: Any?, throwable: Throwable? = null, showStack: Boolean = false) {
        log(LogLevel.ASSERT, tag, contents, throwable, showStack)
    }

    // 以下是带有显示堆栈选项的快速日志方法
    fun v(tag: String, contents: Any?, showStack: Boolean) {
        // Lets showStack be given positionally without a throwable; these records never carry a
        // throwable.
        log(LogLevel.VERBOSE, tag, contents, null, showStack)
    }

    fun d(tag: String, contents: Any?, showStack: Boolean) {
        log(LogLevel.DEBUG, tag, contents, null, showStack)
    }

    fun i(tag: String, contents: Any?, showStack: Boolean) {
        log(LogLevel.INFO, tag, contents, null, showStack)
    }

    fun w(tag: String, contents: Any?, showStack: Boolean) {
        log(LogLevel.WARN, tag, contents, null, showStack)
    }

    fun e(tag: String, contents: Any?, showStack: Boolean) {
        log(LogLevel.ERROR, tag, contents, null, showStack)
    }

    fun a(tag: String, contents: Any?, showStack: Boolean) {
        log(LogLevel.ASSERT, tag, contents, null, showStack)
    }

    // 以下是其他的一些工具方法
    fun flushSync() {
        LogEngine.instance?.flushSync()
    }

    fun destroy() {
        LogEngine.instance?.destroy()
    }

    /**
     * 压缩指定日期的日志文件
     * @param date
     * @return 压缩后的 zip 文件
     */
    fun getLogFilesByDate(date: java.util.Date): File? {
        val instance = LogEngine.instance
        val logConfig = instance?.config
        if (logConfig != null) {
            // A new LogFileManager is built from the engine config on each call; none is kept
            // here.
            val fileManager = LogFileManager(logConfig)
            // The zip goes into logDir and is named with the current millisecond time, and the
            // single date is passed as both start and end of the range.
            val zipOutputFile = File(File(logConfig.logDir), "Android_" + System.currentTimeMillis() + "_aLog.zip")
            return fileManager.retrieveAndCompressLogs(
                date,
                date,
                zipOutputFile
            )
        }
        return null
    }


    /**
     * 获取指定日期范围内的日志文件路径列表
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 日志文件列表
     */
    fun getLogFilesByDateRange(startDate: Date, endDate: Date): List<File> {
        val instance = LogEngine.instance
        val logConfig = instance?.config
        if (logConfig != null) {
            val fileManager = LogFileManager(logConfig)
            return fileManager.getLogFilesByDateRange(startDate, endDate)
        }
        return emptyList()
    }

    /**
     * 获取今日的日志文件列表
     */
    fun getTodayLogFiles(): List<File> {
        val instance = LogEngine.instance
        val logConfig = instance?.config
        if (logConfig != null) {
            val fileManager = LogFileManager(logConfig)
            return fileManager.getTodayLogFiles()
        }
        return emptyList()
    }    /**
     * 检索、压缩、加密并上传指定时间范围的日志文件
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param aesKey AES加密密钥
     * @return 上传是否成功
     */
    fun retrieveCompressEncryptAndUpload(startTime: Date, endTime: Date, aesKey: ByteArray? = null): Boolean {
        val instance = LogEngine.instance
        val logConfig = instance?.config
        if (logConfig != null) {
            val fileManager = LogFileManager(logConfig)
            return fileManager.retrieveCompressEncryptAndUpload(startTime, endTime, aesKey)
        }
        // false covers both a missing engine and whatever failure the file manager reports.
        return false
    }    /**
     * 压缩、加密并上传日志文件并返回详细结果
     *
     * @param logFiles 要上传的日志文件列表
     * @param aesKey AES加密密钥
     * @return 上传结果对象
     */
    fun retrieveCompressEncryptAndUploadFilesWithResult(logFiles: List<File>, aesKey: ByteArray? = null): UploadResult? {
        val instance = LogEngine.instance
        val logConfig = instance?.config
        if (logConfig != null) {
            val fileManager = LogFileManager(logConfig)
            return fileManager.retrieveCompressEncryptAndUploadFilesWithResult(logFiles, aesKey)
        }
        return null
    }

    /**
     * 获取日志目录
     */
    fun getLogDir(): String? {
        return LogEngine.instance?.config?.logDir
    }

    /**
     * 异常上报
     */
    fun reportException(date: String, reason:String = ""){
        // Does not touch LogEngine, so reports are queued even when no engine exists.
        ReportUploader.enqueueReportRequest(date, reason)
    }
    
    /**
     * 删除日志文件
     * @param files 需要删除的日志文件列表
     * @return 删除的文件数量
     */
    fun deleteLogFiles(files: List<File>): Int {
        // Returns 0 when there is no engine.
        return LogEngine.instance?.deleteLogFiles(files) ?: 0
    }
    
    /**
     * 清理所有日志文件
     * @return 清理的文件数量
     */
    fun clearAllLogs(): Int {
        return LogEngine.instance?.clearAllLogs() ?: 0
    }

    /**
     * The default interval of 300000 ms is five minutes.
     */
    fun startUploadManager(queryIntervalMs: Long = 300000) {
        UploadManager.start(queryIntervalMs)
    }
    fun stopUploadManager() {
        UploadManager.stop()
    }

    fun startReportManager() {
        ReportUploader.initialize()
    }
    fun stopReportManager() {
        ReportUploader.cancelAllJobs()
    }


    // 以上是Logger类提供的公共方法和属性

    // 实际处理日志的私有log方法
    private fun log(level: LogLevel, tag: String, contents: Any?, throwable: Throwable?, showStack: Boolean){
        // 获取核心日志引擎的单例
        val logEngine = LogEngine.instance ?: return
        // Any exception while building or submitting the record is swallowed, so a log call never
        // throws to its caller.
        try{

            val config = logEngine.config
            // Frames of this object come first, including nested classes and default-argument
            // helpers, since all their names start with facadeClassName. The first frame that does
            // not match is the caller.
            val stackTrace = Throwable().stackTrace
            // 查找实际调用者的栈帧索引（跳过 Logger 门面内部的框架调用）
            val logStackIndex = stackTrace.indexOfFirst { !it.className.startsWith(facadeClassName) }

            // If every frame belongs to Logger, the index is -1, and the record gets a null class
            // and method and line -1.
            val (className: String?, methodName: String?, line: Int) = if (logStackIndex in stackTrace.indices) {
                val stackTraceElement = stackTrace[logStackIndex]
                // 仅保留调用链业务类片段，过滤框架栈（android/kotlin/java 等）
                val classChain = buildClassChain(stackTrace, logStackIndex, config.classChainMaxLevel)
                // 处理 lambda 方法名
                val methodName = cleanLambdaMethodName(stackTraceElement.methodName)
                // The first value is the arrow-joined chain rather than a qualified class name,
                // yet it fills fullClassName.
                Triple(classChain, methodName, stackTraceElement.lineNumber)
            } else {
                Triple(null, null, -1)
            }

            // Strings are logged verbatim. Anything else, null included, goes through the json
            // extension, so null becomes the text "null".
            val contents = when(contents){
                is String -> contents
                else ->{
                    contents.json
                }
            }

            // 决定是否显示堆栈信息
            val stackStringDeep: String? = if (isShowStackDeep || showStack) {
                val deepStack = formatStackHead(stackTrace, logStackIndex)
                // The head is wrapped in brackets with a trailing newline; an empty head gives
                // null rather than "[]".
                if (deepStack.isNotEmpty()) "$LEFT_MARK$deepStack$RIGHT_MARK\n" else null
            }else{
                null
            }

            // 构造并异步记录日志
            val classNameOnly = className?.substringAfterLast("->")
            // The chain runs from the direct caller outward, so its last part is the outermost
            // caller within the level limit. For example, "Usecase->Presenter->Activity" yields
            // the tag "Activity".
            val finalTag = if(tag == DEFAULT_TAG && classNameOnly != null) classNameOnly else tag

            logEngine.logAsync(
                LogModel(
                    level = level,
                    tag = finalTag,
                    msg = contents,
                    fullClassName = className,
                    stackTraceMethodName = methodName,
                    stackTraceLine = line,
                    throwable = throwable,
                    stackTraceString = stackStringDeep,
                    numercLevel = levelSuffix
                )
            )
        }catch (ex: Exception) {
            // 忽略异常
        }


    }

    /**
     * 构建调用链字符串，如 "Activity->Presenter->Usecase"。
     * 仅截取有限层级。
     */
    private fun buildClassChain(
        stackTrace: Array<StackTraceElement>,
        startIndex: Int,
        maxLevels: Int
    ): String? {
        // Returns null for an out-of-range start.
        if (startIndex !in stackTrace.indices) return null

        val start = startIndex
        // Limits below 1 are raised to 1, so the direct caller is still kept if it is not a
        // framework class.
        val smallMaxLevels = maxLevels.coerceAtLeast(1)
        val parts = ArrayList<String>(smallMaxLevels)

        // Walks outward from the caller, and the first framework frame ends the chain, so app
        // classes reached only through framework code are left out.
        for (i in start until stackTrace.size) {
            val className = stackTrace[i].className
            if (isFrameworkClass(className)) {
                break
            }

            // com.app.ui.MainActivity$onCreate$1 becomes MainActivity, so inner and lambda classes
            // collapse into their outer class.
            val shortClassName = className
                .substringAfterLast('.')
                .substringBefore('$')

            // Only consecutive repeats are dropped, so frames A, A, B, A give "A->B->A" when the
            // limit allows three parts.
            if (shortClassName.isNotEmpty() && parts.lastOrNull() != shortClassName) {
                parts.add(shortClassName)
                if (parts.size >= smallMaxLevels) break
            }
        }

        return if (parts.isEmpty()) null else parts.joinToString("->")
    }

    /**
     * 判断是否为系统/框架类，框架类不纳入调用链展示。
     */
    private fun isFrameworkClass(className: String): Boolean {
        // Matching is by package prefix only, so any class under these roots, com.android
        // included, ends the chain.
        return className.startsWith("android.") ||
            className.startsWith("androidx.") ||
            className.startsWith("java.") ||
            className.startsWith("javax.") ||
            className.startsWith("kotlin.") ||
            className.startsWith("kotlinx.") ||
            className.startsWith("sun.") ||
            className.startsWith("dalvik.") ||
            className.startsWith("libcore.") ||
            className.startsWith("com.android.")
    }

    /**
     * 处理 lambda 方法名：含 "$lambda$" 时按其位置截取。
     */
    private fun cleanLambdaMethodName(methodName: String): String {
        val dollarIndex = methodName.indexOf("\$lambda\$")
        // For "onCreate$lambda$0" the index is 8, giving "$lambda$0" without the enclosing method
        // name; no match or a match at index 0 keeps the name unchanged.
        return if (dollarIndex > 0) {
            methodName.substring(dollarIndex)
        } else {
            methodName
        }
    }

    // 函数：格式化堆栈跟踪信息
    private fun formatStackHead(stackTrace: Array<StackTraceElement>, start: Int): String {
        if(start !in stackTrace.indices){
            return ""
        }

        // 最多打印 STACK_DEEP 层堆栈
        val total = stackTrace.size
        // end is a frame count, not an index. With 20 frames and start 3, min(8, 17) gives 8
        // frames, indices 3 to 10.
        val end = minOf(STACK_DEEP, total - start)
        if(end <= 0) return ""

        val threadName = Thread.currentThread().name
        // A blank pad as wide as the thread name plus ", " lines up the later frames under the
        // first one; for thread "main" this is six spaces.
        val tmpStr: String = String.format("%" + (threadName.length + 2) + "s", "")

        return (0 until end).joinToString("\n") { idx ->
            val stackTraceElement = stackTrace[start + idx]
            val threadSpace = if (idx == 0) "$threadName, " else tmpStr
            val fileName = getFileName(stackTraceElement)
            // Each line reads like "main, com.app.Foo.bar(Foo.kt:42)", and later lines replace the
            // thread prefix with the pad.
            String.format("$threadSpace%s.%s(%s:%d)",
                stackTraceElement.className,
                stackTraceElement.methodName,
                fileName,
                stackTraceElement.lineNumber
            )
        }
    }

    // 函数：获取堆栈元素的文件名，缺失时以简单类名加 .java 代替
    private fun getFileName(el: StackTraceElement): String {
        // With no file name in the frame, class com.a.Foo$Bar is shown as "Foo.java", even when
        // the source is Kotlin.
        return el.fileName ?: run {
            val className = el.className
                .substringAfterLast('.')
                .substringBefore('$')
            "$className.java"
        }
    }
}
