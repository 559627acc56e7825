/*
 * Runs a multi-round AI question-and-answer stream over SSE for a K-line analysis screen and keeps
 * the state the View reads. init stores the page parameters once. startFirstRound or startRound
 * then advances the round, and launchRound builds the JSON body, opens a session through
 * RequestInterceptor.openSse and observes it. The body is a Gson tree that is formatted to digits
 * precision, has string values converted to booleans or numbers, and is then pruned. onSseEvent
 * turns each chunk into appended answer text, a conversation id, a round result or an error, which
 * the View sees through the volatile flags, answerText and three LiveData channels. pauseRound and
 * resumeRound cut a round off and re-send the same message up to MAX_RETRY times, and a per-launch
 * token discards callbacks from replaced sessions.
 */
package com.quavalor.vau.home.reach.klineAnalysis.viewmodel

import androidx.lifecycle.LiveData
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.KlineAiQaChunkBean
import com.quavalor.vau.business.trade.bean.KlineAiQaNextQuestionBean
import com.quavalor.vau.business.trade.bean.KlineAiQaRequestBean
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.business.trade.bean.KlineStrategyBean
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.DomainResult
import unnamed.Logger4
import unnamed.RequestInterceptor
import unnamed.ApiClient5
import unnamed.SseError
import unnamed.SseObserver
import unnamed.TruncatedNumberFormatter
import unnamed.UserSession
import unnamed.ViewModelScopes
import androidx.lifecycle.MutableLiveData

/**
 * K线分析页 AI 问答 SSE 多轮对话 ViewModel
 * - 发起 SSE 请求，通过 ViewModelScopes 管理协程生命周期
 * - 逐 token 累积 ANSWER 文本，提供 answerText 供 View 读取
 * - Round 状态通过独立 volatile 变量管理，不暴露 loading 字段
 * - error → isRoundError=true、isRoundComplete=true（可重发），通过 sseErrorLiveData 通知
 */
class KlineAnalysisAiQaViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "KlineAnalysisAiQa"

        /** 中断恢复重试上限，达到后按错误结束本轮 */
        private const val MAX_RETRY = 2

        // ── chunk 类型 ─────────────────────────────────────────────
        private const val CHUNK_ANSWER = "ANSWER"
        /**
         * Incoming chunk types are uppercased before matching, so "done" or "Meta" from the stream
         * also match these values.
         */
        private const val CHUNK_META = "META"
        private const val CHUNK_ERROR = "ERROR"
        private const val CHUNK_DONE = "DONE"

        // ── 请求体字段名 ───────────────────────────────────────────
        private const val KEY_SCHEMA_VERSION = "schemaVersion"
        private const val KEY_SOURCE = "source"
        private const val KEY_SNAPSHOT_TIME = "snapshotTime"
        private const val KEY_BEARISH_PCT = "bearishPct"
        private const val KEY_BULLISH_PCT = "bullishPct"
        private const val KEY_PIVOT = "pivot"
        private const val KEY_PIVOT_PRICE = "pivotPrice"
        private const val KEY_STRATEGY = "strategy"
        private const val KEY_INDICATORS = "indicators"
        private const val KEY_MOVING_AVERAGES = "movingAverages"
        private const val KEY_TECHNICALS = "technicals"
        private const val KEY_PRICE = "price"
        private const val KEY_PRIMARY = "primary"
        private const val KEY_TP = "tp"
        private const val KEY_SL = "sl"
        /** pivot 子字段 keys, 用于精度截取 */
        private val PIVOT_KEYS = listOf("pp", "r1", "r2", "r3", "s1", "s2", "s3")
        /**
         * Field read inside each movingAverages / technicals array entry; only this field of an
         * entry is truncated.
         */
        private const val KEY_VALUE = "value"
        /**
         * strategy 顶层允许上送的字段集合, 其余字段在请求前移除:
         *   symbol / primary / confidence / timeframe / pivot / limitedData
         */
        private val STRATEGY_CONTRACT_KEYS = setOf(
            "symbol", "primary", "confidence", "timeframe", "pivot", "limitedData",
        )
        /** 可转为 JSON 数值的字符串（可带负号的整数/小数） */
        private val NUMBER_REGEX = Regex("^-?\\d+(\\.\\d+)?$")
        /** SSE 错误 body 字段 */
        private const val KEY_MESSAGE = "message"
        private const val KEY_ERROR = "error"

        /**
         * Parsed once here and attached to every request body built in launchRound.
         */
        private val JSON_MEDIA_TYPE = "application/json".toMediaType()
    }

    /**
     * Builds a new String from the current builder on each read. It is empty right after
     * launchRound swaps in a fresh builder.
     */
    val answerText: String
        get() = answerBuilder.toString()

    // 后台线程写入、主线程读取
    private @Volatile var answerBuilder = StringBuilder()

    // ── 请求字段 ──────────────────────────────────────────────────
    var symbol: String = ""
    /**
     * symbol and period go to openSse as coinPair and numberOfDate, while analysisId goes into
     * every request body.
     */
    var period: String = ""
    var analysisId: String = ""
    /**
     * Sent in every round; startRound can replace it per round, and the default argument keeps the
     * previous value.
     */
    private var questionId: String? = null

    // ── 首轮专属字段（仅 Round 1 上送）────────────────────────────
    private var strategy: KlineStrategyBean? = null
    private var indicators: KlineIndicatorsBean? = null
    /**
     * Derived in init from strategy.windowStart via toLongOrNull, so a missing or non-integer
     * value leaves it null and it is then sent as null in round 1.
     */
    private var windowStart: Long? = null

    /** 当前活跃 SSE 会话（新发起前释放旧会话） */
    private var session: DomainResult? = null

    // ── Round 状态 ────────────────────────────────────────────────
    /** 当前轮次 ANSWER 流是否已完成（后台线程写 → 主线程读，@Volatile 保证可见性）
     *  完成条件：收到 DONE、出错、SSE 流结束且已有回答内容 */
    @Volatile
    var isRoundComplete: Boolean = false
        private set

    /** 当前轮次是否出错（新一轮发起时重置） */
    @Volatile
    var isRoundError: Boolean = false
        private set

    /** 当前轮次是否被中断（pauseRound 或流结束但无回答内容时置位） */
    @Volatile
    var isRoundInterrupted: Boolean = false
        private set

    /** DONE chunk 返回的结构化结果 */
    @Volatile
    var roundResult: RoundResult? = null
        private set

    // ── Round 推进 ────────────────────────────────────────────────
    private var round = 0
    /**
     * Null until a META or DONE chunk supplies it. Round 1 always sends an empty string instead,
     * and later rounds send the last value received, which is null if none arrived.
     */
    private var conversationId: String? = null
    /**
     * Incremented on every launch, including retries; each observer callback compares its captured
     * copy against this value.
     */
    private var roundToken: Int = 0

    // ── 事件通道 ──────────────────────────────────────────────────

    /** 流结束但无回答内容时推送，表示当前轮次已中断 */
    private val _roundInterruptedLiveData = MutableLiveData<Unit>()
    val roundInterruptedLiveData: LiveData<Unit> = _roundInterruptedLiveData

    /** 推理阶段已结束（出错时推送，每轮至多一次） */
    private val _reasoningSettledLiveData = MutableLiveData<Unit>()
    val reasoningSettledLiveData: LiveData<Unit> = _reasoningSettledLiveData
    /**
     * Makes notifyReasoningSettled post at most once per round; launchRound clears it.
     */
    private var reasoningSettled = false

    // ── 中断重发 ──────────────────────────────────────────────────
    /** 最近一次发送的 userMessage，用于中断恢复（重连 + 重发） */
    private var currentUserMessage: String? = null

    /** 中断恢复重试计数，达 MAX_RETRY 后按错误结束本轮；launchRound(isRetry=false) 时重置 */
    private var retryCount = 0

    // ── 初始化 ──────────────────────────────────────────────────

    private var initialized = false
    /**
     * Posted with postValue so the SSE callbacks can report from a background thread; values
     * posted in quick succession can coalesce, so the observer may only see the last one.
     */
    private val _sseErrorLiveData = MutableLiveData<SseError>()

    /** SSE 错误事件（网络中断 / 服务端错误等） */
    val sseErrorLiveData: LiveData<SseError> = _sseErrorLiveData

    /** 构建当前轮次的请求体 JSON；windowStart / strategy / indicators 仅首轮携带 */
    private fun buildRequestBody(
        userMessage: String?,
        isFirstRound: Boolean,
    ): String {
        // version and authToken come from serverId() and login(), which both give empty strings
        // when no user is logged in.
        val request = KlineAiQaRequestBean(
            analysisId = analysisId,
            version = serverId(),
            authToken = login(),
            round = round,
            windowStart = if (isFirstRound) windowStart else null,
            questionId = questionId,
            userMessage = userMessage,
            conversationId = if (isFirstRound) "" else conversationId,
            strategy = if (isFirstRound) strategy else null,
            indicators = if (isFirstRound) indicators else null,
        )
        // Gson 序列化整份请求体后以 JsonObject 维持字段 -> 规范化 -> 剪枝
        val obj = JsonParser.parseString(GsonUtil.instance.toJson(request)).asJsonObject
        // 非首轮移除根级 schemaVersion
        if (!isFirstRound) {
            // JsonObject.remove does nothing if Gson did not emit the field, so this is harmless
            // when the bean leaves it out.
            obj.remove(KEY_SCHEMA_VERSION)
        }
        // 规范化: 按 digits 精度格式化 indicators / strategy 中的价格字段
        formatAiFields(obj)
        // 将 indicators / strategy 中可识别的字符串值转为 JSON 布尔/数值
        numerifyChild(obj, KEY_INDICATORS)
        // Runs after formatAiFields, so numerify sees the strings formatField wrote, and any that
        // match NUMBER_REGEX are sent as JSON numbers rather than strings.
        numerifyChild(obj, KEY_STRATEGY)
        // strategy 仅保留契约字段
        pruneStrategyToContract(obj)
        // 剪枝:
        //   - 顶层 source 字段
        //   - indicators 内的 snapshotTime / bearishPct / bullishPct
        pruneExtraFields(obj)
        // Each tree step above skips a missing or non-object child, so later rounds, whose
        // strategy and indicators are null, pass through with only the root-level removals.
        return obj.toString()
    }

    /**
     * indicators 与 strategy 均为对象时，按 digits 精度格式化二者的价格字段
     *
     * @param root 请求体根 JsonObject
     */
    private fun formatAiFields(root: JsonObject) {
        (root.get(KEY_INDICATORS) as? JsonObject)?.let { indicators ->
            (root.get(KEY_STRATEGY) as? JsonObject)?.let { strategy ->
                formatIndicatorsFields(indicators)
                // Nothing is formatted unless both children are objects, so a first round carrying
                // only one of them is sent unformatted.
                formatStrategyFields(strategy)
            }
        }
    }

    /**
     * 按 digits 精度格式化 parent 中的单个字段（空白值跳过）
     *
     * @param parent    父级 JsonObject
     * @param fieldKey  字段名（如 KEY_VALUE / KEY_PRICE）
     * @param digits    K 线精度位数
     */
    private fun formatField(parent: JsonObject, fieldKey: String, digits: Int?) {
        (parent.get(fieldKey) as? JsonPrimitive)?.asString?.let { raw ->
            if (!raw.isBlank()) {
                // A numeric primitive is read through asString as well and is therefore formatted
                // too. Blank strings are left untouched, and a null digits is passed straight to
                // the formatter.
                parent.add(fieldKey, JsonPrimitive(TruncatedNumberFormatter.formatTruncated(raw, digits)))
            }
        }
    }

    /**
     * 对 movingAverages / technicals 数组中每个对象的 value 字段按 digits 截取精度
     *
     * @param parent    父级 JsonObject（indicators）
     * @param fieldKey  数组字段名（KEY_MOVING_AVERAGES / KEY_TECHNICALS）
     */
    private fun formatArrayField(parent: JsonObject, fieldKey: String) {
        (parent.get(fieldKey) as? JsonArray)?.let { array ->
            for (i in 0 until array.size()) {
                (array[i] as? JsonObject)?.let { entry ->
                    formatField(entry, KEY_VALUE, digits)
                }
            }
        }
    }

    /** 对 indicators 子结构（movingAverages / technicals）的自有字段截取精度 */
    private fun formatIndicatorsFields(indicators: JsonObject) {
        // Array entries that are not objects, or that lack a value field, are skipped, and a
        // missing array is ignored.
        formatArrayField(indicators, KEY_MOVING_AVERAGES)
        formatArrayField(indicators, KEY_TECHNICALS)
    }

    /**
     * 对嵌套对象的 price 字段按 digits 截取精度
     *
     * @param parent    父级 JsonObject（strategy.primary）
     * @param fieldKey  嵌套对象字段名（KEY_TP / KEY_SL）
     */
    private fun formatNestedPrice(parent: JsonObject, fieldKey: String) {
        (parent.get(fieldKey) as? JsonObject)?.let { nested ->
            formatField(nested, KEY_PRICE, digits)
        }
    }

    /** 对 strategy 子结构（pivot 各字段 + primary pivotPrice/tp/sl）的自有字段截取精度 */
    private fun formatStrategyFields(strategy: JsonObject) {
        (strategy.get(KEY_PIVOT) as? JsonObject)?.let { pivot ->
            PIVOT_KEYS.forEach { formatField(pivot, it, digits) }
        }
        (strategy.get(KEY_PRIMARY) as? JsonObject)?.let { primary ->
            formatField(primary, KEY_PIVOT_PRICE, digits)
            // tp and sl must be objects for their price to be truncated; a primitive tp or sl is
            // skipped by the object cast.
            formatNestedPrice(primary, KEY_TP)
            formatNestedPrice(primary, KEY_SL)
        }
    }

    /**
     * Resets per-round state before opening a new session. isRetry is true only from resumeRound,
     * so the retryCount increments made there accumulate across relaunches of the same round.
     */
    private fun launchRound(
        userMessage: String?,
        isFirstRound: Boolean,
        isRetry: Boolean = false,
    ) {
        // 中断恢复（isRetry=true）跳过 retryCount 重置
        currentUserMessage = userMessage
        isRoundInterrupted = false
        if (!isRetry) retryCount = 0
        // The previous session is cancelled before it is replaced, so at most one session is held
        // at a time.
        session?.cancel()
        session = null

        // 重置状态
        answerBuilder = StringBuilder()
        // Reset before the new session opens, so the View never sees the previous round's
        // completion, error or result as belonging to this one.
        isRoundComplete = false
        isRoundError = false
        roundResult = null
        reasoningSettled = false

        // Captured per launch. For example, launch 3 followed by a retry launch 4 makes callbacks
        // that closed over 3 see roundToken 4, and they are dropped.
        val token = ++roundToken
        // Uses round as already advanced by startRound; a retry rebuilds the body with the same
        // round number and message.
        val requestBody = buildRequestBody(userMessage, isFirstRound)
        val newSession = RequestInterceptor.openSse(
            apiExecutor = ApiClient5.getInstance(),
            coinPair = symbol,
            numberOfDate = period,
            version = serverId(),
            authToken = login(),
            requestBodyJson = requestBody.toRequestBody(JSON_MEDIA_TYPE),
        )
        session = newSession
        Logger4.log(TAG, "SSE 发起 round=$round, isFirstRound=$isFirstRound, symbol=$symbol, period=$period")

        // 通过 token 比对, 丢弃旧轮次的回调
        SseObserver.observe(
            session = newSession,
            scope = ViewModelScopes.getViewModelCoroutineScope(this),
            onError = { error ->
                if (token == roundToken) {
                    // 优先使用错误 body 中的 message / error 字段作为文案
                    onRoundError(error.copy(message = resolveErrorMessage(error)))
                }
            },
            onFinished = {
                Logger4.log(TAG, "SSE 流结束 round=$round, isRoundComplete=$isRoundComplete, isRoundError=$isRoundError")
                // SSE 流结束时若本轮尚未完成：已有回答内容则补完成，否则按重试次数转错误或标记中断
                //   会话已关闭（被暂停或替换）时跳过
                if (token == roundToken && !newSession.isClosed() && !isRoundComplete) {
                    // Any answer text counts as a finished round even without DONE, so roundResult
                    // stays null in that case.
                    if (answerBuilder.isNotEmpty()) {
                        isRoundComplete = true
                    } else if (retryCount >= MAX_RETRY) {
                        // 重试次数已用尽，按错误结束本轮
                        onRoundError(SseError(message = "回答获取失败，请重新发起"))
                    } else {
                        // With MAX_RETRY 2, the first empty stream leaves retryCount at 0, and
                        // each resume adds one. The third empty stream in a row then finds 2 and
                        // ends the round as an error above instead of interrupting it.
                        isRoundInterrupted = true
                        _roundInterruptedLiveData.postValue(Unit)
                    }
                }
            },
            onMessage = { event ->
                if (token == roundToken) {
                    // Only events from the current launch reach onSseEvent, so answer text and
                    // conversationId updates always belong to the active round.
                    onSseEvent(event.data)
                }
            },
        )
    }

    private fun login(): String {
        // Sent as authToken both in the body and to openSse; empty when logged out.
        return if (UserSession.isLoggedIn()) UserSession.getLoginAccount() else ""
    }

    private fun notifyReasoningSettled() {
        // A second call in the same round returns here, so an error chunk followed by a stream
        // error posts the settled event only once.
        if (reasoningSettled) return
        reasoningSettled = true
        _reasoningSettledLiveData.postValue(Unit)
    }

    /**
     * 递归将 JSON 树中的字符串 "true"/"false"（忽略大小写）转为布尔值，数值字符串转为 BigDecimal 数值
     * @param element JSON 节点
     * @return 转换后的节点（对象/数组原地修改并返回同一引用）
     */
    private fun numerify(element: JsonElement): JsonElement {
        when {
            element.isJsonObject -> {
                val obj = element.asJsonObject
                // Keys are copied to a list before values are replaced, so the loop does not
                // iterate the set it writes to.
                obj.keySet().toList().forEach { key ->
                    obj.get(key)?.let { obj.add(key, numerify(it)) }
                }
            }

            element.isJsonArray -> {
                val arr = element.asJsonArray
                for (i in 0 until arr.size()) {
                    // Array elements are replaced in place by index, and nested arrays and objects
                    // are walked recursively.
                    arr[i] = numerify(arr[i])
                }
            }

            element.isJsonPrimitive && element.asJsonPrimitive.isString -> {
                val strVal = element.asString
                // Matching ignores case, so "TRUE" and "False" become booleans while "yes" stays a
                // string.
                if (strVal.equals("true", ignoreCase = true)) {
                    return JsonPrimitive(true)
                } else if (strVal.equals("false", ignoreCase = true)) {
                    return JsonPrimitive(false)
                } else if (NUMBER_REGEX.matches(strVal)) {
                    // NUMBER_REGEX accepts "-12", "0.50" and "007" but not "1e5", ".5", "+3" or
                    // "1,000", which stay strings. BigDecimal keeps scale, so "0.50" is written as
                    // 0.50 and "007" as 7.
                    return JsonPrimitive(strVal.toBigDecimal())
                }
            }
        }
        // Non-string primitives and JsonNull come back unchanged; only a converted string returns
        // a new element.
        return element
    }

    /**
     * 对 parent JsonObject 的指定子字段执行 numerify 数值-JSON 转换
     *
     * @param parent 父级 JsonObject
     * @param key    子字段名
     */
    private fun numerifyChild(parent: JsonObject, key: String) {
        // add replaces the child with the converted result, and a missing key leaves the parent
        // untouched.
        parent.get(key)?.let { parent.add(key, numerify(it)) }
    }

    /** 当前轮次错误处理：标记状态、通过 LiveData 推送错误 */
    private fun onRoundError(error: SseError) {
        // Error also marks the round complete, so pauseRound refuses it while startRound can still
        // send a new message.
        isRoundError = true
        isRoundComplete = true
        notifyReasoningSettled()
        Logger4.i(TAG, "SSE 出错 round=$round, statusCode=${error.statusCode}, message=${error.message}, body=${error.body}")
        _sseErrorLiveData.postValue(error)
    }

    /** 当前轮次接收 SSE chunk：ANSWER 累积文本 / DONE 记录结构化结果并完成本轮 / META 记录会话 id / ERROR 按错误结束本轮 */
    private fun onSseEvent(data: String?) {
        // A chunk the parser returns null for is dropped without any state change.
        val chunk = GsonUtil.instance.parseStringOrNull(data, KlineAiQaChunkBean::class.java) ?: return
        when (chunk.chunkType?.uppercase()) {
            CHUNK_ANSWER -> {
                // Deltas are appended as-is with no separator, in arrival order.
                chunk.delta?.let { answerBuilder.append(it) }
            }
            // The latest META overwrites any earlier id, and the next round's request body sends
            // it.
            CHUNK_META -> chunk.conversationId?.let { conversationId = it }
            CHUNK_ERROR -> {
                // chunk 级业务异常
                onRoundError(SseError(message = chunk.delta.orEmpty()))
            }
            CHUNK_DONE -> {
                // DONE 携带 conversationId 时更新
                chunk.conversationId?.let { conversationId = it }
                // showOrderPanel is true only when the chunk carried exactly true, and missing
                // nextQuestions become an empty list.
                roundResult = RoundResult(
                    showOrderPanel = chunk.showOrderPanel == true,
                    nextQuestions = chunk.nextQuestions.orEmpty(),
                )
                isRoundComplete = true
            }
            // 无 chunkType 时按错误体处理
            null -> {
                // An untyped chunk counts as an error only if its error field is set, and it then
                // uses message, possibly empty, as the text. Types not listed here, such as an
                // unknown stream event, fall through and are ignored.
                if (chunk.error != null) {
                    onRoundError(SseError(message = chunk.message.orEmpty()))
                }
            }
            // 其他 chunk 类型忽略
        }
    }

    /**
     * 移除顶层 source 及 indicators 内的 snapshotTime / bearishPct / bullishPct
     *
     * @param root 请求体根 JsonObject
     */
    private fun pruneExtraFields(root: JsonObject) {
        // Runs last, after numerify and contract pruning, so it sees the final tree shape.
        root.remove(KEY_SOURCE)
        (root.get(KEY_INDICATORS) as? JsonObject)?.let { indicators ->
            indicators.remove(KEY_SNAPSHOT_TIME)
            indicators.remove(KEY_BEARISH_PCT)
            indicators.remove(KEY_BULLISH_PCT)
        }
    }

    /**
     * 按契约裁剪 strategy 顶层字段集合至 [STRATEGY_CONTRACT_KEYS]
     * @param root 请求体根 JsonObject
     */
    private fun pruneStrategyToContract(root: JsonObject) {
        (root.get(KEY_STRATEGY) as? JsonObject)?.let { strategy ->
            strategy.keySet().toList().forEach { key ->
                if (key !in STRATEGY_CONTRACT_KEYS) {
                    // For example, a strategy holding symbol, primary and windowStart keeps only
                    // symbol and primary.
                    strategy.remove(key)
                }
            }
        }
    }

    /**
     * 从错误 body 的 message / error 字段解析可读文案，缺省使用原始 message
     */
    private fun resolveErrorMessage(error: SseError): String {
        // A missing body, invalid JSON or a non-object body all leave json null, so the fallbacks
        // below apply.
        val json = error.body?.let {
            try {
                JsonParser.parseString(it)
            } catch (_: Throwable) {
                null
            }?.takeIf { element -> element.isJsonObject }?.asJsonObject
        }
        // For example, body {"message":"  ","error":"timeout"} yields "timeout" because the blank
        // message is skipped, and no usable field falls back to the trimmed original message.
        return stringFieldOrNull(json, KEY_MESSAGE)
            ?: stringFieldOrNull(json, KEY_ERROR)
            ?: error.message.trim()
    }

    /**
     * @return 已登录时返回当前服务器 ID, 否则为空串
     */
    private fun serverId(): String {
        return if (UserSession.isLoggedIn()) UserSession.getServerId() else ""
    }

    /**
     * 从 JSON 对象中提取字段值（trim 后非空才返回）
     *
     * @param json      json 对象
     * @param fieldKey  字段名
     * @return trim 后非空字段值, 否则 null
     */
    private fun stringFieldOrNull(json: JsonObject?, fieldKey: String): String? {
        // A nested object or array under the key yields null, while a numeric primitive is
        // returned in its string form.
        val primitive = json?.get(fieldKey) as? JsonPrimitive ?: return null
        return primitive.asString?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * 初始化本页参数，仅首次调用生效
     */
    fun init(
        symbol: String, period: String, analysisId: String,
        questionId: String?, strategyJson: String?, indicatorsJson: String?,
    ) {
        // Later calls have no effect, even with different arguments.
        if (initialized) return
        initialized = true
        this.symbol = symbol
        this.period = period
        this.analysisId = analysisId
        this.questionId = questionId
        // JSON that fails to parse leaves strategy or indicators null, which drops it from the
        // first-round body.
        strategy = GsonUtil.instance.parseStringOrNull(strategyJson, KlineStrategyBean::class.java)
        this.indicators = GsonUtil.instance.parseStringOrNull(indicatorsJson, KlineIndicatorsBean::class.java)
        windowStart = strategy?.windowStart?.toLongOrNull()
    }

    public override fun onCleared() {
        // The current session is cancelled when the ViewModel is cleared, the same way launchRound
        // cancels a replaced one.
        session?.cancel()
        session = null
        super.onCleared()
    }

    // ── 公共方法 ──────────────────────────────────────────────────

    /** 暂停当前轮次：关闭会话并标记中断 */
    fun pauseRound(): Boolean {
        // Only a started round that is still streaming and holds a session can be paused; false
        // tells the caller nothing changed.
        if (!initialized || round <= 0) return false
        if (isRoundComplete || isRoundError) return false
        val currentSession = session ?: return false
        // The flag is set before cancelling, and session is nulled so a later launchRound has
        // nothing left to cancel.
        isRoundInterrupted = true
        currentSession.cancel()
        session = null
        return true
    }

    /**
     * 恢复被中断的轮次：以原 userMessage 重新发起本轮请求，超过 MAX_RETRY 时按错误结束
     */
    fun resumeRound(): Boolean {
        // Acts only on a round marked interrupted, either by pauseRound or by a stream that ended
        // with no answer text.
        if (!isRoundInterrupted) return false
        val userMessage = currentUserMessage
        // Without a started round or a recorded message the flag is cleared and nothing is sent.
        if (round <= 0 || userMessage == null) {
            isRoundInterrupted = false
            return false
        }
        // With retryCount already at MAX_RETRY the round ends through onRoundError, the same
        // outcome as an exhausted empty stream.
        if (retryCount >= MAX_RETRY) {
            // 超过最大重试次数
            isRoundInterrupted = false
            onRoundError(SseError(message = "回答获取失败，请重新发起"))
            return false
        }
        isRoundInterrupted = false
        // Incremented before the relaunch, and isRetry makes launchRound keep the new count.
        retryCount++
        launchRound(userMessage, isFirstRound = round == 1, isRetry = true)
        return true
    }

    /**
     * 发起首轮请求：重置 round 与 conversationId
     */
    fun startFirstRound(userMessage: String?) {
        // Setting round to 0 makes startRound's increment produce 1, so the body is built as a
        // first round with an empty conversationId and the strategy fields.
        round = 0
        conversationId = null
        startRound(userMessage)
    }

    /**
     * 发起下一轮请求，round 递增，round 为 1 时按首轮上送
     */
    fun startRound(userMessage: String?, questionId: String? = this.questionId) {
        this.questionId = questionId
        // Each call advances the round even if the previous one never completed; only round 1
        // carries the first-round fields.
        round++
        launchRound(userMessage, isFirstRound = round == 1)
    }

    /**
     * Read when buildRequestBody formats fields, so it must be set before a round starts to affect
     * that round's body; null until setDigits is called.
     */
    private var digits: Int? = null

    fun setDigits(digits: Int?) {
        this.digits = digits
    }

    /**
     * Null until a DONE chunk arrives in the current round, and cleared again at every launch.
     */
    data class RoundResult(
        val showOrderPanel: Boolean,
        val nextQuestions: List<KlineAiQaNextQuestionBean>,
    )
}
