/*
 * Shows one AI question-and-answer turn on a kline analysis screen: the question, an animated list
 * of reasoning steps, a streamed answer, an order card with a live quote, follow-up questions and
 * a disclaimer. bindQuestion resets the steps and seeds the first one as loading. playReasoning
 * then walks the fixed templates, typing each step and closing it after a pause, while
 * streamAnswer types the answer and closes the reasoning once text appears. reasoningItems is
 * shared state, and the reasoningDone flag lets a completion that arrives mid-play take effect
 * when playReasoning finishes. Size changes are reported outward through onContentChanged, mostly
 * via the posted requestHeightUpdate.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineStrategyQuestionBean
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeAiQaTurnBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.delay
import unnamed.AiQaReasoningStepUi
import unnamed.DensityUtils2
import unnamed.Dimens
import unnamed.FollowUpAdapter
import unnamed.PriceTrend
import unnamed.ReasoningAdapter
import unnamed.ReasoningStatus
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors3
import unnamed.TypewriterRenderer
import unnamed.ViewRectUtils
import unnamed.defaultString
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged
import unnamed.setTextIfChanged
import unnamed.setThrottledItemClickListener

class KlineAiQaTurnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated children directly to this LinearLayout.
     */
    private val binding: ReachKlineAnalysisMergeAiQaTurnBinding =
        ReachKlineAnalysisMergeAiQaTurnBinding.inflate(LayoutInflater.from(context), this)

    private val reasoningAdapter by lazy { ReasoningAdapter() }
    private val followUpAdapter by lazy { FollowUpAdapter() }
    /**
     * One engine is used both for typing the reasoning steps in playReasoning and for the answer
     * in streamAnswer.
     */
    private val typewriterEngine by lazy { TypewriterRenderer(resources) }

    var onFollowUpClick: ((item: KlineStrategyQuestionBean, position: Int) -> Unit)? = null
    var onPlaceOrder: (() -> Unit)? = null
    var onContentChanged: (() -> Unit)? = null

    /**
     * Index i always corresponds to templates[i]. The adapter receives copies of the list, but
     * text and status edits change the shared item objects in place and then notify by index.
     */
    private val reasoningItems = mutableListOf<AiQaReasoningStepUi>()

    private val tvUpColor: Int by lazy { ThemeColors3.updownUpContentPrimaryColor() }
    private val tvDownColor: Int by lazy { ThemeColors3.updownDownContentPrimaryColor() }
    private val tvZeroColor: Int by lazy { ThemeColors3.updownStaticContentPrimaryColor() }

    /**
     * Holds four steps. The last has empty content, so playReasoning types nothing for it and
     * never delays on it.
     */
    private val templates: List<ReasoningTemplate> by lazy {
        listOf(
            ReasoningTemplate(
                context.getString(R.string.understanding_the_question),
                context.getString(R.string.identifying_the_key_data_required),
                true
            ),
            ReasoningTemplate(
                context.getString(R.string.gathering_market_data),
                context.getString(R.string.retrieving_real_time_historical_and_market_indicators),
                true
            ),
            ReasoningTemplate(
                context.getString(R.string.analyzing_market_signals),
                context.getString(R.string.evaluating_price_movements_technical_and_market_sentiment),
                true
            ),
            ReasoningTemplate(
                context.getString(R.string.generating_insights),
                "",
                false,
                completeInstantly = true
            )
        )
    }

    /**
     * expanded drives both the reasoning height cap and the arrow rotation. followUpsEnabled only
     * gates follow-up clicks. reasoningDone records completion even when not every step exists
     * yet.
     */
    private var expanded = false
    private var followUpsEnabled = false
    private var reasoningDone = false

    data class ReasoningTemplate(
        val title: String,
        val content: String,
        val needTyping: Boolean,
        val completeInstantly: Boolean = false
    )

    init {
        orientation = VERTICAL

        setupReasoningList()
        setupFollowUps()
        setupClickListeners()
    }

    /**
     * The expanded and follow-up state are not reset here. The height update is posted so that it
     * measures after the new single LOADING row is laid out.
     */
    fun bindQuestion(question: String?) {
        binding.tvQuestion.text = question.defaultString()
        reasoningDone = false
        reasoningItems.clear()
        val first = templates.firstOrNull()
        if (first != null) {
            reasoningItems.add(
                AiQaReasoningStepUi(
                    first.title,
                    first.content,
                    "",
                    ReasoningStatus.LOADING
                )
            )
        }
        reasoningAdapter.setDiffNewData(reasoningItems.toList())
        binding.tvAnalyzeTitle.text = context.getString(R.string.analyzing)
        updateArrowRotation()
        post { requestHeightUpdate() }
    }

    /**
     * Trace: steps 0 to 2 are typed, then each waits 700ms and becomes DONE. Step 3 has no content
     * and is last, so it stays LOADING unless completion was already flagged. The whole run
     * therefore takes at least 2.1s plus typing time.
     */
    suspend fun playReasoning() {
        val total = templates.size
        for ((idx, step) in templates.withIndex()) {
            val isLast = idx == total - 1
            ensureReasoningItems(idx)
            if (isLast && reasoningDone) {
                updateReasoningStatus(idx, ReasoningStatus.DONE)
            } else {
                updateReasoningStatus(idx, ReasoningStatus.LOADING)
            }
            if (step.content.isNotEmpty()) {
                if (step.needTyping) {
                    val config = TypewriterRenderer.RenderConfig(true, 8L, false)
                    typewriterEngine.typewrite(step.content, config) { visibleText ->
                        updateReasoningText(idx, visibleText)
                        requestHeightUpdate()
                    }
                    // Sets the full content after typing so the step ends on its complete text,
                    // whatever the last callback showed.
                    updateReasoningText(idx, step.content)
                } else {
                    updateReasoningText(idx, step.content)
                }
            }
            if (!isLast) {
                delay(700)
                updateReasoningStatus(idx, ReasoningStatus.DONE)
            }
            requestHeightUpdate()
        }
        if (reasoningDone) {
            markReasoningDone()
        }
    }

    /**
     * Pads the list with PENDING items, e.g. with size 1 and upTo 2 it adds items 1 and 2. upTo
     * must be below templates.size, or the templates lookup fails.
     */
    fun ensureReasoningItems(upTo: Int) {
        while (reasoningItems.size <= upTo) {
            val tmpl = templates[reasoningItems.size]
            reasoningItems.add(
                AiQaReasoningStepUi(
                    tmpl.title,
                    tmpl.content,
                    "",
                    ReasoningStatus.PENDING
                )
            )
        }
        reasoningAdapter.setDiffNewData(reasoningItems.toList())
    }

    /**
     * An index with no item is ignored.
     */
    fun updateReasoningText(index: Int, text: CharSequence) {
        val item = reasoningItems.getOrNull(index) ?: return
        item.displayContent = text
        reasoningAdapter.notifyItemChanged(index)
    }

    fun updateReasoningStatus(index: Int, status: ReasoningStatus) {
        val item = reasoningItems.getOrNull(index) ?: return
        item.status = status
        reasoningAdapter.notifyItemChanged(index)
    }

    /**
     * The flag is set before the size check. If the answer arrives while only 2 of 4 steps exist,
     * the method returns early here, and playReasoning calls it again after its loop to change the
     * title and close the last step.
     */
    fun markReasoningDone() {
        reasoningDone = true
        if (reasoningItems.size < templates.size) return
        binding.tvAnalyzeTitle.text = context.getString(R.string.analysis_completed)
        val lastIdx = reasoningItems.lastIndex
        if (reasoningItems[lastIdx].status != ReasoningStatus.DONE) {
            updateReasoningStatus(lastIdx, ReasoningStatus.DONE)
        }
        requestHeightUpdate()
    }

    fun showOrderCard(product: ShareProductData?) {
        binding.clOrderCard.visibility = View.VISIBLE
        updateOrderCardQuote(product)
        onContentChanged?.invoke()
    }

    /**
     * An empty list leaves the follow-ups hidden and click-disabled.
     */
    fun showFollowUps(questions: List<KlineStrategyQuestionBean>) {
        if (questions.isEmpty()) return
        followUpAdapter.setDiffNewData(questions.toList())
        followUpsEnabled = true
        binding.rvFollowUps.visibility = View.VISIBLE
        onContentChanged?.invoke()
    }

    /**
     * isAnswerDone and getFullText are handed to typewriteLines unchanged. The reasoning is closed
     * on the first non-empty text.
     */
    suspend fun streamAnswer(isAnswerDone: () -> Boolean, getFullText: () -> String) {
        var firstChunkRendered = false

        // The reasoning steps are closed as soon as the answer starts appearing, at most once.
        fun markReasoningDoneOnce() {
            if (!firstChunkRendered) {
                firstChunkRendered = true
                markReasoningDone()
            }
        }

        val config = TypewriterRenderer.RenderConfig(true, 8L, true)
        typewriterEngine.typewriteLines(config, isAnswerDone, getFullText) { visibleText ->
            if (visibleText.isNotEmpty()) {
                markReasoningDoneOnce()
                binding.tvAnswerContent.visibility = View.VISIBLE
            }
            binding.tvAnswerContent.text = visibleText
            onContentChanged?.invoke()
        }
        // Also runs after streaming returns, so the reasoning closes even if no text was ever
        // shown.
        markReasoningDoneOnce()
    }

    fun showDisclaimer() {
        binding.tvDisclaimer.visibility = View.VISIBLE
        onContentChanged?.invoke()
    }

    /**
     * Only blocks clicks; the list stays visible.
     */
    fun disableFollowUps() {
        followUpsEnabled = false
    }

    /**
     * Restarts the header animation and the adapter's typewriters for steps still pending.
     */
    fun onPageResumed() {
        binding.lottieAnalyze.playAnimation()
        reasoningAdapter.startTypewritersForPendingItems()
        requestHeightUpdate()
    }

    fun release() {
        reasoningAdapter.stopAllTypewriters()
    }

    // While collapsed, the reasoning area is capped at 124dp and kept scrolled to the latest step.
    private fun updateReasoningScrollHeight() {
        // Example: if 124dp is 372px, content measuring 300px keeps WRAP_CONTENT, while 500px
        // collapses to 372px and scrolls to the bottom.
        val contentM = binding.rvReasoningSteps.measuredHeight +
                binding.rvReasoningSteps.paddingTop +
                binding.rvReasoningSteps.paddingBottom
        val maxContent = DensityUtils2.dpToPx(124)
        val overflow = !expanded && contentM > maxContent
        val targetH = if (expanded || !overflow) ViewGroup.LayoutParams.WRAP_CONTENT else maxContent
        binding.nsvReasoning.layoutParams = binding.nsvReasoning.layoutParams.apply {
            height = targetH
        }
        if (overflow) {
            val sv = binding.nsvReasoning
            // Scrolling waits for the layout pass that applies the new height.
            sv.doOnLayout {
                binding.nsvReasoning.fullScroll(View.FOCUS_DOWN)
            }
        }
        onContentChanged?.invoke()
    }

    /**
     * Posting on the scroll view defers the calculation until pending measurements are done. Every
     * call posts its own recalculation.
     */
    fun requestHeightUpdate() {
        binding.nsvReasoning.post { updateReasoningScrollHeight() }
    }

    fun toggleReasoningExpanded() {
        expanded = !expanded
        updateArrowRotation()
        requestHeightUpdate()
    }

    fun setupReasoningList() = with(binding) {
        rvReasoningSteps.layoutManager = LinearLayoutManager(context)
        rvReasoningSteps.adapter = reasoningAdapter
        // Without animations, the frequent notifyItemChanged calls made while typing redraw the
        // rows in place.
        rvReasoningSteps.itemAnimator = null
        nsvReasoning.isNestedScrollingEnabled = false
    }

    fun setupFollowUps() = with(binding) {
        rvFollowUps.layoutManager = LinearLayoutManager(rvFollowUps.context)
        rvFollowUps.adapter = followUpAdapter
        rvFollowUps.addItemDecoration(
            SpacingItemDecoration(Dimens.itemSpacing(), 1)
        )

        // Clicks are throttled and ignored while follow-ups are disabled or the position is no
        // longer in the adapter data.
        followUpAdapter.setThrottledItemClickListener { _, _, position ->
            if (!followUpsEnabled) return@setThrottledItemClickListener
            val item = followUpAdapter.data.getOrNull(position) ?: return@setThrottledItemClickListener
            onFollowUpClick?.invoke(item, position)
        }
    }

    fun setupClickListeners() = with(binding) {
        ivAnalyzeArrow?.let { arrow ->
            // Enlarge the arrow's touch area by 10dp on every side.
            arrow.post {
                val rect = Rect()
                // Runs after a post so the arrow has its laid-out bounds. The rect is in the
                // parent's coordinates, and the negative inset grows it.
                ViewRectUtils.getDescendantRect(arrow.parent as ViewGroup, arrow, rect)
                rect.inset(DensityUtils2.dpToPx(-10), DensityUtils2.dpToPx(-10))
                val delegate = TouchDelegate(rect, arrow)
                (arrow.parent as ViewGroup).touchDelegate = delegate
            }
            arrow.setDebouncedClickListener {
                toggleReasoningExpanded()
            }
        }

        tvPlaceOrder.setOnClickListener {
            onPlaceOrder?.invoke()
        }
    }

    fun updateArrowRotation() {
        binding.ivAnalyzeArrow.rotation = if (expanded) 180f else 0f
    }

    fun updateOrderCardQuote(product: ShareProductData?) {
        // A null product leaves the card's current contents unchanged.
        if (product == null) return

        Glide.with(this)
            .load(product.imgUrl)
            .into(binding.ivSymbolIcon)

        binding.tvSymbol.text = product.baseSymbol.defaultString()
        binding.tvPrice.setTextIfChanged(product.getBidUI())

        val roseUI = product.roseUI
        // Example: a blank or "--" change shows "--" in the static colour. Rise with "+1.20%" uses
        // the up colour. Any trend other than Rise or Fall shows "0.00%" whatever roseUI says.
        val (change, color) = if (roseUI.isBlank() || roseUI == "--") {
            "--" to tvZeroColor
        } else {
            when (product.roseType) {
                PriceTrend.Rise -> roseUI to tvUpColor
                PriceTrend.Fall -> roseUI to tvDownColor
                else -> "0.00%" to tvZeroColor
            }
        }

        // Wrapped in first-strong isolate marks so the sign renders correctly in RTL layouts.
        binding.tvChange.setTextIfChanged("\u2068$change\u2069")
        binding.tvChange.setTextColorIfChanged(color)
    }

    companion object
}
