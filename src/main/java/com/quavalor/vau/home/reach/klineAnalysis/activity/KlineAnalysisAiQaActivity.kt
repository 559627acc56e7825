/*
 * Runs a multi-round AI question-and-answer chat about one symbol's K-line analysis, with one turn
 * view per round stacked ahead of a bottom spacer in llTurns. Each round is one coroutine held in
 * roundJob: it asks the view model to start the round, then plays the turn's reasoning, streamed
 * answer and disclaimer, and ends with follow-up chips or an order card. The flags followingBottom
 * and scrollAnimating decide whether content changes auto-scroll, and a global layout listener
 * resizes the spacer and shows or hides the scroll-down guide. initParam must run before initData,
 * because initData reads the symbol that initParam hands to the view model. A session-expiry error
 * cancels the round and closes the page after 3 seconds, and leaving the page pauses the round
 * after a 3-second delay.
 */
package com.quavalor.vau.home.reach.klineAnalysis.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineStrategyQuestionBean
import com.quavalor.vau.home.databinding.ReachActivityKlineAnalysisAiQaBinding
import com.quavalor.vau.home.reach.klineAnalysis.view.KlineAiQaTurnView
import com.quavalor.vau.home.reach.klineAnalysis.viewmodel.KlineAnalysisAiQaViewModel
import com.quavalor.vau.language.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.Analytics
import unnamed.EventTracker
import unnamed.MarketChannelSubscription
import unnamed.PageKey
import unnamed.PageType
import unnamed.ThemeUtils
import unnamed.ToastHelper2
import cn.com.torrovo.util.dp2px
import unnamed.ifNull

class KlineAnalysisAiQaActivity :
    BaseMvvmActivity<ReachActivityKlineAnalysisAiQaBinding, KlineAnalysisAiQaViewModel>() {
    companion object {
        const val KEY_PERIOD     = "period"
        const val KEY_QUESTION   = "question"
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_STRATEGY_JSON  = "strategyJson"
        const val KEY_INDICATORS_JSON = "indicatorsJson"
        const val KEY_SYMBOL = "symbol"
        /**
         * finishWithOrder passes this code to setResult, so the caller can tell an order-card
         * close from an ordinary back press.
         */
        const val RESULT_PLACE_ORDER = 1
    }

    // 页面打开时按 symbol 取到的品种数据，用于精度与埋点
    private var productData: ShareProductData? = null
    // 展示订单卡片的轮次
    private var orderCardTurn: KlineAiQaTurnView? = null
    // 当前进行中的一轮 AI 对话协程
    private var roundJob: Job? = null
    // 会话过期时的错误信息，退出埋点时上报
    private var errorMessage = ""
    // 会话过期关页中，吞掉重复 sseError 避免重复提示
    private var sessionExpired = false
    // 是否通过订单卡片下单结束本页
    private var closedByUser = false
    // 是否已订阅订单卡片行情
    private var orderQuoteSubscribed = false

    /** 已挂载的轮次数 */
    private val turnCount get() = turnViews.size

    /** 页面传入的首轮提问 */
    private var initialQuestion = ""

    /** 已挂载的轮 AI 对话视图 */
    private val turnViews = ArrayList<KlineAiQaTurnView>()

    // 是否跟随底部：内容变化时自动滚到底，用户手指滑动即取消
    private var followingBottom = false
    // 新一轮钉顶滚动进行中，期间不跟随底部
    private var scrollAnimating = false

    /** 显示向下按钮的触发容差，单位 px */
    private val guideThreshold by lazy { (40).dp2px() }

    // 底部占位视图，让最后一轮能滚到顶部
    private val spacerView by lazy { View(this) }

    /**
     * Main-looper handler used only to post or cancel the delayed pause, so the pause always runs
     * on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guarded because the delayed task can still fire while the activity is finishing, if nothing
     * removed it first.
     */
    private val pauseRoundTask = Runnable { if (!isFinishing && !isDestroyed) mViewModel.pauseRound() }

    /**
     * Kept in a field so onDestroy can unregister the same listener instance that initView added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** 启动首轮：清空已有轮次后按传入提问起跑 */
    private fun startInitialRound() {
        // Cancels any running stream before its turn views are released, so no coroutine keeps
        // writing into a removed view.
        roundJob?.cancel()
        clearTurns()
        resetScrollState()
        val turn = addTurnView(initialQuestion)
        // Unlike askFollowUp, this round does not pin the turn to the top; it is the only turn, so
        // the spacer stays at 0.
        roundJob = lifecycleScope.launch {
            mViewModel.startFirstRound(initialQuestion)
            streamTurn(turn)
        }
    }

    /** 播放一轮：思考动画 → 答案流式输出 → 免责声明 → 跟进提问/订单卡片 */
    private suspend fun streamTurn(turn: KlineAiQaTurnView) {
        turn.playReasoning()
        // Lambdas rather than values are passed, so the turn reads the completion flag and answer
        // text at the moment it calls them.
        turn.streamAnswer({ mViewModel.isRoundComplete }, { mViewModel.getAnswerText() })
        turn.showDisclaimer()
        showFollowUps(turn)
    }

    /**
     * 追加一轮跟进对话并起跑。
     */
    private fun askFollowUp(question: KlineStrategyQuestionBean, chipIndex: Int) {
        // 上一轮流还活着就忽略本次点击，避免 roundJob 被覆盖成孤儿协程
        if (roundJob?.isActive == true) return
        // The same text is used for the new turn's header, the view-model request and the click
        // event.
        val text = question.question.ifNull()
        // 所有轮的跟进提问一键失效，避免反复提问
        turnViews.forEach { it.disableFollowUps() }
        resetScrollState()
        followingBottom = true
        val turn = addTurnView(text)
        // The turn is added and followingBottom set before the coroutine starts, so content
        // changes while the request is in flight can already auto-scroll.
        roundJob = lifecycleScope.launch {
            mViewModel.startRound(text, question.questionId)
            scrollNewTurnIntoView(turn)
            streamTurn(turn)
        }
        // turnCount is read after addTurnView, so it includes the turn just added.
        EventTracker.trackFollowUpClick(productData, turnCount, chipIndex + 1, text)
    }

    /** 内容变化时，若在跟随底部且不在钉顶滚动中，则滚到底 */
    private fun scrollToBottomIfFollowing() {
        if (followingBottom && !scrollAnimating) scrollToBottom(smooth = false)
    }

    /** 复位跟随底部与钉顶滚动状态 */
    private fun resetScrollState() {
        followingBottom = false
        scrollAnimating = false
    }

    /**
     * 新一轮提问钉顶：重算占位高度后把新一轮滚到距顶 16dp 处，动画结束前不跟随底部。
     */
    private fun scrollNewTurnIntoView(turn: KlineAiQaTurnView) {
        scrollAnimating = true
        // The outer post lets the newly added turn lay out before the spacer is resized, and the
        // inner post lets the new spacer height apply before turn.top is read.
        mBinding.mContentScroll.post {
            updateSpacerHeight()
            mBinding.mContentScroll.post {
                val target = (turn.top - 16.dp2px()).coerceAtLeast(0)
                mBinding.mContentScroll.smoothScrollTo(0, target)
                // scrollAnimating is cleared on a fixed 350 ms timer, not when the scroll ends, so
                // auto-follow stays off for exactly that window.
                mBinding.mContentScroll.postDelayed({ scrollAnimating = false }, 350L)
            }
        }
    }

    /** 滚到最后一轮：优先露出其底部，但不越过其顶部上方 16dp；没有轮次时滚到内容底部 */
    private fun scrollToBottom(smooth: Boolean) {
        mBinding.mContentScroll.post {
            val scrollHeight = mBinding.mContentScroll.height
            val lastTurn = turnViews.lastOrNull()
            val target = if (lastTurn != null && scrollHeight > 0) {
                val gap = 16.dp2px()
                val turnBottom = lastTurn.top + lastTurn.height
                // With a viewport of 800 px, top 1200, height 1000 and a 48 px gap, the turn
                // bottom is 2200 and the target is max(1152, 1400) = 1400. With height 500 the
                // target is max(1152, 900) = 1152, which keeps the top gap visible.
                maxOf(lastTurn.top - gap, turnBottom - scrollHeight).coerceAtLeast(0)
            } else {
                // With no turn, the target is the full child height; the scroll view limits
                // scrollTo to its real maximum.
                mBinding.mContentScroll.getChildAt(0)?.height ?: 0
            }
            if (smooth) {
                mBinding.mContentScroll.smoothScrollTo(0, target)
            } else {
                mBinding.mContentScroll.scrollTo(0, target)
            }
        }
    }

    /**
     * 多于一轮时把占位高度设为 视口 - 最后一轮高度 - 16dp，让最后一轮能滚到顶部；否则为 0。
     */
    private fun updateSpacerHeight() {
        val scrollHeight = mBinding.mContentScroll.height
        val lastTurn = turnViews.lastOrNull()
        val turnCount = turnViews.size
        // With a viewport of 800 px, a last turn of 300 px and 16dp = 48 px, the spacer becomes
        // 452 px. A last turn taller than 752 px gives a negative value, which is clamped to 0.
        val targetHeight = if (turnCount > 1 && lastTurn != null && scrollHeight > 0) {
            (scrollHeight - lastTurn.height - 16.dp2px()).coerceIn(0, scrollHeight)
        } else 0
        // Returns early until the spacer has layout params, which initView provides by adding it
        // to llTurns.
        val lp = spacerView.layoutParams ?: return
        if (lp.height != targetHeight) {
            lp.height = targetHeight
            spacerView.layoutParams = lp
        }
    }

    private fun clearTurns() {
        // Each turn is released before it is detached, then the list is emptied. The spacer is not
        // in turnViews, so it stays in place.
        turnViews.forEach { it.release(); mBinding.llTurns.removeView(it) }
        turnViews.clear()
        orderCardTurn = null
        // With turnViews now empty, this sets the spacer height back to 0.
        updateSpacerHeight()
    }

    /** 插入一轮对话视图，放在占位视图之前；首轮上间距 16dp，之后 32dp */
    private fun addTurnView(question: String): KlineAiQaTurnView {
        val isFirst = turnViews.isEmpty()
        val turn = KlineAiQaTurnView(this)
        turn.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = if (isFirst) 16.dp2px() else 32.dp2px() }
        // These function references route every turn's events back to this activity's methods.
        turn.onContentChanged = ::scrollToBottomIfFollowing
        turn.onFollowUpClick = ::askFollowUp
        turn.onPlaceOrder = ::finishWithOrder
        turn.bindQuestion(question)
        // Falls back to appending at the end if the spacer is not found in llTurns (index -1).
        val target = mBinding.llTurns.indexOfChild(spacerView).let { if (it < 0) mBinding.llTurns.childCount else it }
        mBinding.llTurns.addView(turn, target)
        turnViews += turn
        return turn
    }

    /** 本轮需展示订单面板则展示订单卡片，否则展示跟进提问，由用户点选后才提问 */
    private fun showFollowUps(turn: KlineAiQaTurnView) {
        val round = mViewModel.roundResult
        // The order card takes the place of follow-ups. A null roundResult falls through and shows
        // an empty follow-up list with no event.
        if (round?.showOrderPanel == true) {
            showOrderCard(turn)
            return
        }
        val followUps = round?.nextQuestions?.map {
            KlineStrategyQuestionBean(it.userMessage, it.questionId)
        }.orEmpty()
        turn.showFollowUps(followUps)
        // The reported round number is one more than the number of turns currently mounted.
        if (followUps.isNotEmpty()) EventTracker.trackFollowUpsShown(productData, turnCount + 1)
    }

    /** 从订单卡片下单：带结果码结束本页 */
    private fun finishWithOrder() {
        // Set before finish() so onDestroy reports the close as user-initiated.
        closedByUser = true
        setResult(RESULT_PLACE_ORDER)
        finish()
        EventTracker.trackPlaceOrder(productData)
    }

    /** 在该轮展示订单卡片并订阅行情 */
    private fun showOrderCard(turn: KlineAiQaTurnView) {
        orderCardTurn = turn
        val pair = mViewModel.symbol
        // The card first shows the cached quote, and live updates arrive later through
        // updateOrderCard.
        val quote = AppContainer.dataCenter().shareMarket().getQuote(pair).also { turn.showOrderCard(it) }
        subscribeOrderQuote()
        EventTracker.trackOrderCardShown(quote)
    }

    private fun subscribeOrderQuote() {
        // Subscribes at most once per page, even if several rounds show an order card.
        if (orderQuoteSubscribed) return
        val pair = mViewModel.symbol.takeIf { it.isNotBlank() } ?: return
        // The flag is set only after a non-blank symbol is found, so a blank symbol leaves it
        // false and a later call tries again.
        orderQuoteSubscribed = true
        Analytics.subscribe(
            this, PageType.KLineAnalysisAiQaMarketPush,
            MarketChannelSubscription.of(listOf(pair))
        )
        AppContainer.instance().market().quoteListener().register(
            PageKey.KlineAnalysisAiQaOrderCard, pair, this
        ) { quote -> updateOrderCard(quote) }
    }

    /** 用最新行情刷新订单卡片 */
    private fun updateOrderCard(quote: ShareProductData) {
        // Quotes arriving after clearTurns set orderCardTurn to null are dropped.
        orderCardTurn?.updateOrderCardQuote(quote)
    }

    /** 更新「滚到底部」按钮的显隐 */
    private fun updateBottomGuide(scrollY: Int) {
        val scroll = mBinding.mContentScroll
        val child = scroll.getChildAt(0)
        val viewPort = scroll.height
        if (child == null || scroll.visibility != View.VISIBLE || viewPort <= 0) {
            mBinding.flBottomGuide.visibility = View.GONE
            return
        }
        // 内容高度不含底部占位
        val contentHeight = (child.height - spacerView.height).coerceAtLeast(0)
        val overflowsByContent = contentHeight > viewPort
        // 距内容底部不超过容差时视为已在底部
        val maxScroll = (contentHeight - viewPort).coerceAtLeast(0)
        // With content 2000 px, a viewport of 800 px and a 120 px threshold, maxScroll is 1200. At
        // scrollY 1100 the remaining 100 px is within the threshold, so the button stays hidden.
        val stuckAtLowScrollCap = maxScroll - scrollY <= guideThreshold
        mBinding.flBottomGuide.visibility =
            if (overflowsByContent && !followingBottom && !stuckAtLowScrollCap) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        mBinding.ivScrollDown.setOnClickListener {
            // 主动点击即恢复跟随底部
            followingBottom = true
            mBinding.flBottomGuide.visibility = View.GONE
            scrollToBottom(smooth = true)
        }
        mBinding.mContentScroll.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_MOVE) {
                // 手指滑动即取消跟随底部
                followingBottom = false
            }
            // Returning false lets the scroll view still handle the touch; the listener only
            // watches drags.
            false
        }
        mBinding.mContentScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateBottomGuide(scrollY)
        })
    }

    override fun createObserver() {
        // 思考结束，标记最后一轮
        mViewModel.reasoningSettledLiveData.observe(this) {
            turnViews.lastOrNull()?.markReasoningDone()
        }
        // 本轮被中断时恢复
        mViewModel.roundInterruptedLiveData.observe(this) {
            mViewModel.resumeRound()
        }
        // 会话过期：提示 3 秒后结束本页，重复的 sseError 直接忽略
        mViewModel.sseErrorLiveData.observe(this) { res ->
            if (sessionExpired) return@observe
            // Set first and never reset, so this page handles only one expiry.
            sessionExpired = true
            // Kept for the exit event, where a non-blank value also suppresses the round count.
            errorMessage = res.message().ifNull()
            roundJob?.cancel()
            ToastHelper2.show(getString(R.string.session_expired_exiting_3_seconds), duration = 3000L)
            // Runs in lifecycleScope, so the delayed finish is dropped if the activity is
            // destroyed first.
            lifecycleScope.launch {
                delay(3000L)
                ToastHelper2.dismiss()
                finish()
            }
        }
    }

    override fun initData() {
        // Depends on initParam having already given the view model its symbol; a null result
        // leaves digits null.
        productData = AppContainer.dataCenter().shareMarket().getQuote(mViewModel.symbol)
        mViewModel.digits = productData?.digits
        startInitialRound()
        EventTracker.trackEnter(productData)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // The first round is started later, in initData, with this text.
        initialQuestion = intent?.getStringExtra(KEY_QUESTION).ifNull()
        // analysisUid combines the current time with a generated id, so it is set once per
        // activity instance.
        mViewModel.init(
            symbol = intent?.getStringExtra(KEY_SYMBOL).ifNull(),
            period = intent?.getStringExtra(KEY_PERIOD).ifNull(),
            analysisUid = "${System.currentTimeMillis()}-${ThemeUtils.uniqueId()}",
            questionId = intent?.getStringExtra(KEY_QUESTION_ID),
            strategyJson = intent?.getStringExtra(KEY_STRATEGY_JSON),
            indicatorsJson = intent?.getStringExtra(KEY_INDICATORS_JSON)
        )
    }

    override fun initView() {
        // 占位视图始终位于最后，新轮次插在它之前
        mBinding.llTurns.addView(spacerView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0
        ))
        // Runs on every layout pass, so the spacer and guide follow content growth while text
        // streams in.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateSpacerHeight()
            updateBottomGuide(mBinding.mContentScroll.scrollY)
        }.also {
            mBinding.mContentScroll.viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // 撤掉待执行的暂停任务并恢复本轮
        mainHandler.removeCallbacks(pauseRoundTask)
        mViewModel.resumeRound()
        // Lets each turn resume its own playback after the view model resumes the round.
        turnViews.forEach { it.onPageResumed() }
    }

    override fun onStop() {
        // 配置变更时不暂停；切到后台 3 秒后才暂停本轮
        if (!isChangingConfigurations) {
            // A return within 3 seconds lets onResume remove this task, so a short trip to the
            // background never pauses the round.
            mainHandler.postDelayed(pauseRoundTask, 3000L)
        }
        super.onStop()
    }

    /** 页面关闭时上报退出埋点；会话过期时不上报提问轮数 */
    override fun onDestroy() {
        mainHandler.removeCallbacks(pauseRoundTask)
        roundJob?.cancel()
        layoutListener?.let { mBinding.mContentScroll.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // Turns are released but not removed from the list, so turnViews.size below still counts
        // every round.
        turnViews.forEach { it.release() }
        if (isFinishing) {
            EventTracker.trackExit(
                quote = productData,
                qaTimes = turnViews.size.takeIf { errorMessage.isBlank() },
                orderSelected = orderCardTurn != null,
                closedByUser = closedByUser,
                closeType = errorMessage,
            )
        }
        // Called last, after the listener and handler callbacks are removed and the turns are
        // released.
        super.onDestroy()
    }

}
