/*
 * Shows a bottom-sheet satisfaction survey with five emoji ratings, plus feedback chips, a text
 * box and a submit button for ratings 1–3. setContentView wires the views, starts a 60-second idle
 * timer and registers a keyboard listener that resizes the scroll area; onDismiss cancels the
 * timers and unregisters the listener. Picking an emoji locks the row and calls showRating.
 * Ratings 4–5 also lock dismissal and, once the Lottie animation ends and CLOSE_DELAY_MS passes,
 * auto-submit with no chips. submitFeedback hands the answer to the external SymbolActionListener,
 * whose result either dismisses with a thanks toast or, for 4–5, unlocks the emojis again. Show,
 * submit and close analytics share one scene_id, and closeType decides what onDismiss reports
 * once.
 */
package com.quavalor.vau.trade.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayout
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.R.drawable
import com.quavalor.vau.trade.databinding.DialogSurveySatisfactionBinding
import com.torrovo.ui.R.attr
import com.torrovo.ui.R.dimen
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.DialogState
import unnamed.DrawableHelper
import unnamed.SensorsTracker
import unnamed.SurveyFeedbackOption
import unnamed.SymbolActionListener
import unnamed.ThemeUtils
import unnamed.ToastHelper2
import unnamed.dp
import unnamed.setDebouncedClickListener

/**
 * 满意度调查弹窗
 *
 * - 继承 [BottomDialog] 的底部弹窗
 * - 选中 emoji 后锁定选择；满意度 >= 4 且提交失败时解锁，可重新选择
 * - 满意度 >= 4：播放动画 → 1秒后自动提交，成功后 toast + dismiss
 * - 满意度 <= 3：展开反馈区域（选项chip + 输入框），点击提交 → 禁用提交按钮 → 成功后 toast + dismiss
 * - 关闭弹窗时若已选择满意度但未提交：自动提交满意度结果
 */
@SuppressLint("ViewConstructor")
class SurveySatisfactionDialog private constructor(
    private val activity: Activity,
    maxHeight: Int,
    private val onSubmit: SymbolActionListener?
) : BottomDialog<DialogSurveySatisfactionBinding>(
    context = activity,
    bindingInflater = SurveySatisfactionBindingInflater,
    maxHeight = maxHeight
) {

    companion object {
        /** 最大高度占屏幕比例 */
        const val MAX_HEIGHT_RATIO = 0.9f

        /** emoji 选中后自动关闭/提交的延迟时间 */
        const val CLOSE_DELAY_MS = 1000L

        /** 场景 ID：用户满意度 */
        const val SCENE_ID_USER_SATISFACTION = "USER_SATISFACTION"

        // ── 埋点 close_type 定义 ─────────────────────────────────────────
        // 1 → 关闭（有提交反馈）：提交后关闭
        // 2 → 关闭（不提交反馈）：点击取消/空白关闭
        // 3 → 空闲关闭：空闲时间超时（60秒无操作）自动关闭

        /** 关闭类型：提交后关闭 */
        private const val CLOSE_TYPE_SUBMITTED = 1
        /** 关闭类型：不提交反馈 */
        private const val CLOSE_TYPE_CANCEL = 2
        /** 关闭类型：空闲超时关闭（60秒无操作） */
        private const val CLOSE_TYPE_IDLE = 3

        /** 空闲超时时间：60 秒无操作自动关闭 */
        const val IDLE_DISMISS_MS = 60_000L
    }

    /** emoji 选中态资源名称（用于 Lottie 文件匹配） */
    private val EMOJI_NAMES = listOf("angry", "bad", "neutral", "happy", "excited")

    /** emoji Lottie 文件名的主题后缀 */
    private val lottieThemePath: String by lazy {
        // Computed once on first access, so the Lottie file suffix stays fixed for this dialog
        // even if the theme changes later.
        if (ThemeUtils.isLightTheme()) "light" else "dark"
    }

    /** emoji 高亮/禁用图片资源 ID（按主题+索引） */
    private val EMOJI_RES_IDS: Array<Array<IntArray>> = arrayOf(
        // 0: 亮色主题
        arrayOf(
            intArrayOf(
                drawable.ic_survey_emoji_1_light_highlight,
                drawable.ic_survey_emoji_2_light_highlight,
                drawable.ic_survey_emoji_3_light_highlight,
                drawable.ic_survey_emoji_4_light_highlight,
                drawable.ic_survey_emoji_5_light_highlight
            ),
            intArrayOf(
                drawable.ic_survey_emoji_1_light_disabled,
                drawable.ic_survey_emoji_2_light_disabled,
                drawable.ic_survey_emoji_3_light_disabled,
                drawable.ic_survey_emoji_4_light_disabled,
                drawable.ic_survey_emoji_5_light_disabled,
            )
        ),
        // 1: 暗色主题
        arrayOf(
            intArrayOf(
                drawable.ic_survey_emoji_1_dark_highlight,
                drawable.ic_survey_emoji_2_dark_highlight,
                drawable.ic_survey_emoji_3_dark_highlight,
                drawable.ic_survey_emoji_4_dark_highlight,
                drawable.ic_survey_emoji_5_dark_highlight
            ),
            intArrayOf(
                drawable.ic_survey_emoji_1_dark_disabled,
                drawable.ic_survey_emoji_2_dark_disabled,
                drawable.ic_survey_emoji_3_dark_disabled,
                drawable.ic_survey_emoji_4_dark_disabled,
                drawable.ic_survey_emoji_5_dark_disabled
            )
        ),
    )

    /** 当前主题索引（缓存，避免每次调用ThemeUtils.isLightTheme()） */
    private val themeIndex: Int by lazy { if (ThemeUtils.isLightTheme()) 0 else 1 }

    /** emoji 评分标签文案（缓存，避免每次调用context.getString） */
    private val ratingLabels: List<String> by lazy {
        // Index i holds the label for score i + 1, because showRating reads ratingLabels[score -
        // 1]; a score of 2 shows the dissatisfied label.
        listOf(
            context.getString(com.quavalor.vau.language.R.string.very_dissatisfied),
            context.getString(com.quavalor.vau.language.R.string.dissatisfied),
            context.getString(com.quavalor.vau.language.R.string.neutral),
            context.getString(com.quavalor.vau.language.R.string.satisfied),
            context.getString(com.quavalor.vau.language.R.string.very_satisfied)
        )
    }

    // ── 提交状态 ─────────────────────────────────────────────────────

    /** 当前选中的满意度评分（1~5），null 表示未选择 */
    private var rating: Int? = null

    /** 是否已展开反馈区域 */
    private var expanded = false

    /** 是否已锁定选择（不可再修改） */
    private var selectedLocked = false

    /** 是否正在提交 */
    private var submitted = false

    /** 当前关闭事件类型：1=提交后关闭, 2=不提交反馈关闭, 3=空闲关闭 */
    private var closeType: Int? = null

    /** 是否已上报过关闭（防止onDismiss被调用两次，确保埋点只发一次） */
    private var closeReported = false

    /** emoji 选中后延迟关闭的 Runnable，用于按返回键时取消 */
    private var pendingCloseRunnable: Runnable? = null

    /** 选中的反馈 Chip 集合（使用枚举） */
    private val selectedChips = mutableSetOf<SurveyFeedbackOption>()

    /** 空闲计时器：无操作超时后自动 dismiss */
    private val idleDismissRunnable = Runnable {
        // Dismisses only while no emoji has been chosen. onEmojiSelected also cancels this timer,
        // so once a rating exists the idle close no longer applies.
        if (!submitted && rating == null) {
            dismissWithCloseType(CLOSE_TYPE_IDLE)
        }
    }

    // ── 生命周期 ─────────────────────────────────────────────────────

    override fun onDismiss() {
        // 关闭弹窗时若用户已选择满意度但未提交，自动提交满意度结果
        submitOnDismiss()
        // Runs after submitOnDismiss, so a pending rating's survey_submit event is sent before
        // survey_close. Neither step changes closeType.
        reportCloseOnce()
        cancelIdleDismiss()
        cancelPendingClose()
        // Pairs with the registration at the end of setContentView, so the activity-level listener
        // stops calling resizeContent after dismissal.
        KeyboardUtil.unregisterSoftInputChangedListener(activity, keyboardListener)
        super.onDismiss()
    }

    /** 上报关闭事件（已上报过则跳过，防止重复上报） */
    private fun reportCloseOnce() {
        if (closeReported) return
        closeReported = true
        // A dismissal that never went through dismissWithCloseType, such as a back press or a
        // drag-close, leaves closeType null and is reported as CLOSE_TYPE_CANCEL (2).
        val closeType = this.closeType ?: CLOSE_TYPE_CANCEL
        trackClose(closeType)
    }

    override fun onShow() {
        super.onShow()
        trackShow()
    }

    // ── 子类实现 ─────────────────────────────────────────────────────

    override fun setContainerMarginTop() {
        val containerLayout = rootBinding.container
        val layoutParams = containerLayout.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = 0
            containerLayout.layoutParams = layoutParams
        }
    }

    override fun setContentView() {
        super.setContentView()

        val constraintLayout = rootBinding.root
        // Caps the content container at the maxHeight passed from Builder.createDialog, which is
        // MAX_HEIGHT_RATIO (0.9) of the screen height.
        ConstraintSet().apply {
            clone(constraintLayout)
            constrainMaxHeight(R.id.container, maxHeight)
            applyTo(constraintLayout)
        }

        rootBinding.container.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, oldBottom ->
            val isShowing = popupStatus == DialogState.Show || popupStatus == DialogState.Showing
            // Reacts when the container's bottom edge changes while the dialog is showing or
            // opening, for example when the feedback area becomes visible, by calling open() on
            // the popup container again.
            if (isShowing && bottom - top != oldBottom - top) {
                bottomPopupContainer.open()
            }
        }

        // The views are wired before the idle timer starts, and the timer runs from the moment the
        // content is built, not from onShow.
        setupEmojis()
        populateChips()
        setupFeedbackInput()
        setupSubmit()
        scheduleIdleDismiss()

        // The listener receives the keyboard height, and resizeContent shrinks the scroll area
        // while that height is above zero.
        KeyboardUtil.registerSoftInputChangeListener(activity, keyboardListener)
    }

    override fun setViewLine() {
        setViewLine(false)
    }

    // ── emoji 选择 ───────────────────────────────────────────────────

    /** 缓存的 emoji 视图引用，避免每次遍历查找 */
    private var cachedLottieViews: List<LottieAnimationView>? = null
    private var cachedEmojiViews: List<ImageView>? = null


    /**
     * 选中 emoji
     */
    private fun onEmojiSelected(score: Int) {
        // After any emoji pick the row stays locked. Only the failed-submit branch in
        // submitFeedback for scores 4–5 clears this flag.
        if (selectedLocked) return

        cancelIdleDismiss()

        selectedLocked = true

        // Clicks are also disabled on the views themselves, so taps on the images are ignored
        // independently of the lock check.
        cachedEmojiViews.orEmpty().forEach { it.isClickable = false }

        // Lottie 动画只显示在选中的 emoji 位置上
        // 其余位置显示禁用态图片
        val imgs = cachedEmojiViews.orEmpty()
        val lotties = cachedLottieViews.orEmpty()
        // Example for score 2: index 1 hides its image and shows its Lottie view, while images 0,
        // 2, 3 and 4 switch to the disabled drawables in EMOJI_RES_IDS[themeIndex][1].
        lotties.forEachIndexed { index, lottie ->
            if (index == score - 1) {
                imgs[index].visibility = View.INVISIBLE
                lottie.visibility = View.VISIBLE
            } else {
                imgs[index].setImageResource(EMOJI_RES_IDS[themeIndex][1][index])
            }
        }

        val selectedLottie = lotties[score - 1]
        // Scores 4 and 5 block dismissal by touch, back press or drag until the auto-submit runs.
        // Scores 1–3 go straight to the feedback form.
        if (score >= 4) {
            lockDrag()
            scheduleAutoSubmit(selectedLottie, score)
        }

        // The end listener is attached before playback starts, so onAnimationEnd cannot be missed.
        selectedLottie.playAnimation()

        // Sets rating, which the submit button and submitOnDismiss read later; for scores 1–3 it
        // also expands the feedback form.
        showRating(score)
    }

    /** 锁定/解锁弹窗拖拽与关闭（弹窗保持展开，不允许拖拽折叠） */
    private fun lockDrag() {
        // unlockDrag sets all three switches back to true, including outside-touch dismissal,
        // which the Builder starts as false.
        popupInfo?.isDismissOnTouchOutside = false
        popupInfo?.isDismissOnBackPressed = false
        bottomPopupContainer.enableDrag(false)
    }

    private fun unlockDrag() {
        popupInfo?.isDismissOnTouchOutside = true
        popupInfo?.isDismissOnBackPressed = true
        bottomPopupContainer.enableDrag(true)
    }

    /**
     * 核心方法，根据选中的评分值更新 UI：
     * 1. 显示对应的文字描述（ratingLabels[score-1]）
     * 2. 根据评分决定是否展开反馈区域：
     *    - score <= 3：显示 Chip 选项和输入框，允许用户输入反馈
     *    - score > 3：隐藏反馈区域并收起软键盘
     */
    private fun showRating(score: Int) {
        rating = score
        // score must be 1–5, because ratingLabels[score - 1] throws for any other value.
        mContentBinding.tvRatingHint.setText(ratingLabels[score - 1])
        mContentBinding.tvRatingHint.setTextColor(
            ColorResolver.getAttrColor(context, attr.contentPrimary)
        )

        if (score <= 3) {
            // 满意度 3 及以下：展开反馈区域，允许用户输入反馈
            if (!expanded) {
                expanded = true
                mContentBinding.layoutExpanded.visibility = View.VISIBLE
                mContentBinding.layoutSubmitContainer.visibility = View.VISIBLE
                // The feedback field can take focus only once the form is visible;
                // setupFeedbackInput starts it as non-focusable.
                mContentBinding.etFeedback.isFocusableInTouchMode = true
            }
        } else {
            // 之前展开过，收起
            if (expanded) {
                expanded = false
                mContentBinding.layoutExpanded.visibility = View.GONE
                mContentBinding.layoutSubmitContainer.visibility = View.GONE
                mContentBinding.etFeedback.isFocusableInTouchMode = false
                mContentBinding.etFeedback.clearFocus()
                // 收软键盘
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Uses the content root's window token; flag 0 hides the keyboard without the
                // implicit-only restriction.
                imm?.hideSoftInputFromWindow(mContentBinding.root.windowToken, 0)
            }
        }
    }

    /** 播放 Lottie 动画结束后，延迟 CLOSE_DELAY_MS 自动提交反馈 */
    private fun scheduleAutoSubmit(view: LottieAnimationView, score: Int) {
        // Drops any submit runnable still waiting from an earlier pick before a new listener is
        // attached, so at most one delayed submit is queued.
        cancelPendingClose()

        view.addAnimatorListener(EmojiAnimationListener(view, this@SurveySatisfactionDialog, score))
    }

    // ── 反馈输入 ─────────────────────────────────────────────────────

    private fun setupFeedbackInput() {
        mContentBinding.etFeedback.isFocusableInTouchMode = false
        // Shows 0/200 before any typing, and afterTextChanged updates the counter on every edit.
        updateCharCount(0)
        mContentBinding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCharCount(s?.length ?: 0)
            }
        })
    }

    // ── chip 构建 ────────────────────────────────────────────────────
    private fun populateChips() {
        val textColor = ColorResolver.getAttrColor(context, attr.contentPrimary)
        // getDimension returns pixels, and dividing by density gives the dp value that setTextSize
        // applies as DIP; 42px at density 3 becomes 14.
        val textSize = context.resources.getDimension(dimen.font_size_sm) / context.resources.displayMetrics.density
        val paddingH = 16.dp
        val paddingV = 10.dp

        // One TextView is created per enum entry in declaration order, so the on-screen order
        // matches the ordinal order used by the comparators.
        for (chip in SurveyFeedbackOption.entries) {
            val tv = TextView(context).apply {
                text = context.getString(chip.key)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                this.setTextColor(textColor)
                background = DrawableHelper.getDrawable(context, drawable.shape_survey_chip_normal)
                setPadding(paddingH, paddingV, paddingH, paddingV)
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 8.dp, 8.dp)
                }
                // Each chip captures its own enum value. Selection state lives only in
                // selectedChips, and the background mirrors it.
                setDebouncedClickListener {
                    toggleChip(this, chip)
                }
            }
            mContentBinding.flexboxChips.addView(tv)
        }
    }

    /** 切换 chip 选中/未选中状态 */
    private fun toggleChip(view: TextView, chip: SurveyFeedbackOption) {
        // Adding and removing by enum value keeps the set free of duplicates, and each click swaps
        // between the normal and selected backgrounds.
        if (selectedChips.contains(chip)) {
            selectedChips.remove(chip)
            view.background = DrawableHelper.getDrawable(context, drawable.shape_survey_chip_normal)
        } else {
            selectedChips.add(chip)
            view.background = DrawableHelper.getDrawable(context, drawable.shape_survey_chip_selected)
        }
    }

    // ── emoji 初始化 ─────────────────────────────────────────────────

    private fun setupEmojis() {
        // 缓存 emoji 视图引用
        val lotties = listOf(
            mContentBinding.lavEmoji1,
            mContentBinding.lavEmoji2,
            mContentBinding.lavEmoji3,
            mContentBinding.lavEmoji4,
            mContentBinding.lavEmoji5
        )
        // The cached lists are indexed 0–4 for scores 1–5, and onEmojiSelected and the failure
        // branch of submitFeedback rely on this pairing.
        cachedLottieViews = lotties

        val imgs = listOf(
            mContentBinding.ivEmoji1,
            mContentBinding.ivEmoji2,
            mContentBinding.ivEmoji3,
            mContentBinding.ivEmoji4,
            mContentBinding.ivEmoji5
        )
        cachedEmojiViews = imgs

        // 初始化 lottie（不自动播放，只在选中时播放）
        lotties.forEachIndexed { index, lottie ->
            lottie.setAnimation("lottie/survey_emoji/${EMOJI_NAMES[index]}_${lottieThemePath}.json")
            // With repeatCount 0 the animation plays a single time, so onAnimationEnd fires once
            // per playAnimation call.
            lottie.repeatCount = 0  // 播放一次后停止
            lottie.progress = 0f
        }

        // 初始化图片：全部为高亮态，点击后选中对应评分
        imgs.forEachIndexed { index, img ->
            img.setImageResource(EMOJI_RES_IDS[themeIndex][0][index])
            // Images start in the highlight set EMOJI_RES_IDS[themeIndex][0], and a tap on index i
            // selects score i + 1.
            img.setDebouncedClickListener {
                onEmojiSelected(index + 1)
            }
        }
    }

    // ── 提交按钮 ─────────────────────────────────────────────────────

    private fun setupSubmit() {
        mContentBinding.tvSubmit.setDebouncedClickListener {
            // Without a chosen rating the tap does nothing.
            val ratingValue = rating ?: return@setDebouncedClickListener
            // Chips are sorted by enum ordinal and sent as their codes. An empty selection is sent
            // as an empty list, unlike the null used by the auto-submit for scores 4–5.
            submitFeedback(ratingValue, selectedChips.sortedWith(ChipOrderComparator()).map(SurveyFeedbackOption::code), mContentBinding.etFeedback.text?.toString() ?: "")
        }
    }

    /** 提交反馈回调：设置提交状态、锁定提交按钮、调用外部回调、处理回调结果 */
    private fun submitFeedback(
        score: Int,
        chipOptions: List<String>?,
        feedbackText: String
    ) {
        // Blocks a second call while a previous result is pending; the flag is cleared again
        // inside the result callback.
        if (submitted) return

        // Without a listener nothing is submitted, and submitted stays false.
        val cb = onSubmit ?: return
        submitted = true

        // Tracking happens before the listener runs, so survey_submit is sent even when the
        // submission later fails.
        trackSubmit(score, chipOptions, feedbackText)

        if (score <= 3) {
            // Only scores 1–3 use the submit button, and it stays disabled until the callback
            // answers.
            mContentBinding.tvSubmit.isEnabled = false
        }

        // The trailing lambda receives the listener's success flag, and every dialog state change
        // for the result happens inside it.
        cb.invoke(score, chipOptions, feedbackText) { success ->
            submitted = false

            if (score <= 3) {
                mContentBinding.tvSubmit.isEnabled = true
            }

            if (success) {
                // Setting CLOSE_TYPE_SUBMITTED first makes submitOnDismiss skip during the
                // resulting onDismiss, because submitted has already been reset to false above.
                dismissWithCloseType(CLOSE_TYPE_SUBMITTED)
                showThanksToast()
            } else if (score > 3) {
                // 满意度>=4 且提交失败：
                // 解锁拖拽、解锁 emoji，允许用户重新选择
                selectedLocked = false
                val lotties = cachedLottieViews.orEmpty()
                val imgs = cachedEmojiViews!!
                // Restores every emoji to its highlighted, clickable image and hides all Lottie
                // views, reversing what onEmojiSelected did.
                for (j in lotties.indices) {
                    lotties[j].visibility = View.INVISIBLE
                    imgs[j].visibility = View.VISIBLE
                    imgs[j].setImageResource(EMOJI_RES_IDS[themeIndex][0][j])
                    imgs[j].isClickable = true
                }
                unlockDrag()
            }
        }
    }

    /** 选中 emoji 的 Lottie 动画结束监听 */
    private class EmojiAnimationListener(
        private val view: LottieAnimationView,
        private val dialog: SurveySatisfactionDialog,
        private val score: Int
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Removing itself means a new pick after a failed submit attaches a fresh listener
            // without this one firing again.
            view.removeAnimatorListener(this)
            val runnable = Runnable {
                dialog.pendingCloseRunnable = null
                dialog.unlockDrag()
                // Auto-submit sends no chips (null) and empty text. Drag is unlocked first, so the
                // dialog can be dismissed again while the result is pending.
                dialog.submitFeedback(score, null, "")
            }
            // Stored so that cancelPendingClose, called from onDismiss and scheduleAutoSubmit, can
            // remove the runnable if the dialog closes within CLOSE_DELAY_MS.
            dialog.pendingCloseRunnable = runnable
            dialog.mContentBinding.root.postDelayed(runnable, CLOSE_DELAY_MS)
        }
    }

    /** 取消未执行的延迟关闭 */
    private fun cancelPendingClose() {
        // The runnable is posted and removed on the same content root view, so removeCallbacks
        // finds it.
        pendingCloseRunnable?.let { mContentBinding.root.removeCallbacks(it) }
        pendingCloseRunnable = null
    }

    private fun showThanksToast() {
        ToastHelper2.showToast(
            context.getString(com.quavalor.vau.language.R.string.thanks_for_your_feedback),
            com.quavalor.vau.resources.R.drawable.ic_inset_success
        )
    }

    /** 记录关闭类型后关闭弹窗：dismissDialog() 触发 onDismiss() */
    private fun dismissWithCloseType(closeType: Int) {
        // closeType must be set before dismissDialog, because onDismiss reads it in both
        // submitOnDismiss and reportCloseOnce.
        this.closeType = closeType
        dismissDialog()
    }

    /** 关闭时若已选择评分且未提交，自动提交满意度结果 */
    private fun submitOnDismiss() {
        val ratingValue = rating ?: return
        if (submitted) return
        // Skips a submission that already succeeded; a submission still in flight is caught by the
        // submitted check.
        if (closeType == CLOSE_TYPE_SUBMITTED) return

        // Chips and text are sent only for scores 1–3, where the form is visible. For 4–5 the
        // options are null and the text is empty, the same as the auto-submit.
        val chipOptions = if (ratingValue <= 3) selectedChips.sortedWith(ChipSortComparator()).map(SurveyFeedbackOption::code) else null
        val feedbackText = if (ratingValue <= 3) {
            mContentBinding.etFeedback.text?.toString() ?: ""
        } else ""

        trackSubmit(ratingValue, chipOptions, feedbackText)
        // The result is ignored here because the dialog is already closing.
        onSubmit?.invoke(ratingValue, chipOptions, feedbackText) { }
    }

    // ── 空闲计时 ─────────────────────────────────────────────────────

    /** 取消未执行的空闲计时器 */
    private fun cancelIdleDismiss() {
        // Removing a runnable that is not queued has no effect, so onDismiss and onEmojiSelected
        // can call this unconditionally.
        mContentBinding.root.removeCallbacks(idleDismissRunnable)
    }

    /** 安排空闲超时关闭：IDLE_DISMISS_MS 毫秒无操作自动 dismiss */
    private fun scheduleIdleDismiss() {
        // Posted once from setContentView; nothing shown here reposts it after user activity.
        mContentBinding.root.postDelayed(idleDismissRunnable, IDLE_DISMISS_MS)
    }

    // ── 软键盘处理 ───────────────────────────────────────────────────

    private val keyboardListener = { height: Int ->
        resizeContent(height)
    }

    /**
     * 键盘显示时动态调整 NestedScrollView 高度
     * 键盘隐藏时恢复为 WRAP_CONTENT
     */
    private fun resizeContent(keyboardHeight: Int) {
        val nsv = mContentBinding.nsvContent
        val lp = nsv.layoutParams

        if (keyboardHeight > 0) {
            // The target height uses the same 0.9 share of the screen as maxHeight.
            val screenH = (DensityUtils2.getScreenHeight() * MAX_HEIGHT_RATIO).toInt()
            // 计算拖拽手柄与标题行固定区域的总高度
            val dragHandle = mContentBinding.viewDragHandle
            val dragParams = dragHandle.layoutParams as? ViewGroup.MarginLayoutParams
            val dragHandleHeight = dragHandle.height + (dragParams?.topMargin ?: 0) + (dragParams?.bottomMargin ?: 0)
            val titleRow = mContentBinding.layoutTitleRow
            val titleParams = titleRow.layoutParams as? ViewGroup.MarginLayoutParams
            val titleHeight = titleRow.height + (titleParams?.topMargin ?: 0) + (titleParams?.bottomMargin ?: 0)
            // Example: a 2000px screen gives 1800. With an 800px keyboard, a 40px handle and a
            // 60px title row, the scroll view gets 900px. A result of 0 or less leaves the height
            // unchanged.
            val available = screenH - keyboardHeight - dragHandleHeight - titleHeight
            if (available > 0) {
                lp.height = available
                nsv.layoutParams = lp
                // 延迟滚动到底部，确保输入框可见
                nsv.post {
                    nsv.fullScroll(NestedScrollView.FOCUS_DOWN)
                    clampScrollHeight(nsv)
                }
            }
        } else {
            // A keyboard height of 0 or less restores the natural wrap-content height.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            nsv.layoutParams = lp
        }
    }

    /**
     * 如果弹窗顶部高于屏幕顶部预留区域（屏幕高度的 1 - MAX_HEIGHT_RATIO），缩小自身高度使弹窗上边缘对齐该位置
     */
    private fun clampScrollHeight(view: View) {
        val containerLoc = IntArray(2)
        mContentBinding.root.getLocationOnScreen(containerLoc)
        val popupTop = containerLoc[1]
        // Example: a 2000px screen gives a minTop of 200. If the dialog root starts at y=150, the
        // scroll view loses 50px, unless that would leave it at 0 or less.
        val minTop = (DensityUtils2.getScreenHeight() * (1 - MAX_HEIGHT_RATIO)).toInt()
        if (popupTop < minTop) {
            val lp = view.layoutParams
            val adjustedHeight = view.height - (minTop - popupTop)
            if (adjustedHeight > 0) {
                lp.height = adjustedHeight
                view.layoutParams = lp
            }
        }
    }

    private fun updateCharCount(count: Int) {
        // For example, 37 typed characters show as 37/200.
        mContentBinding.tvCharCount.text = "$count/200"
    }

    // ── 埋点 ─────────────────────────────────────────────────────────

    /** 弹窗显示埋点上报 */
    private fun trackShow() {
        val data = JSONObject()
        data.put("scene_id", "User_Satisfaction")
        SensorsTracker.trackWithProperties("survey_show", data)
    }

    /**
     * 提交评价埋点上报
     * @param emojiScore emoji评分（1～5）
     * @param chipOptions 提交时选中的选项 code 列表，未展示选项时为 null
     * @param feedbackText 自定义文本
     */
    private fun trackSubmit(emojiScore: Int, chipOptions: List<String?>?, feedbackText: String) {
        val data = JSONObject()
        data.put("scene_id", "User_Satisfaction")
        data.put("emoji_score", emojiScore)
        // null becomes JSON null, marking that no options were shown; a list, even an empty one,
        // becomes a JSON array of codes.
        if (chipOptions == null){
            data.put("survey_answer_options", JSONObject.NULL);
        }else {
            data.put("survey_answer_options", JSONArray(chipOptions))
        }
        data.put("survey_answer_text", feedbackText)
        SensorsTracker.trackWithProperties("survey_submit", data)
    }

    /** 弹窗关闭埋点上报
     * 1 → 关闭（有提交反馈）：提交后关闭
     * 2 → 关闭（不提交反馈）：点击取消/空白关闭
     * 3 → 空闲关闭：空闲时间超60秒自动关闭 */
    private fun trackClose(closeType: Int) {
        val data = JSONObject()
        data.put("scene_id", "User_Satisfaction")
        // closeType is 1, 2 or 3, either set by dismissWithCloseType or defaulted in
        // reportCloseOnce.
        data.put("close_type", closeType)
        SensorsTracker.trackWithProperties("survey_close", data)
    }

    // ── Builder ──────────────────────────────────────────────────────

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {

        private var onSubmit: SymbolActionListener? = null

        fun setOnSubmit(callback: SymbolActionListener): Builder {
            onSubmit = callback
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            // Computed at creation from the current screen height, then enforced by the
            // ConstraintSet in setContentView.
            val maxHeight = (DensityUtils2.getScreenHeight() * MAX_HEIGHT_RATIO).toInt()
            return SurveySatisfactionDialog(activity, maxHeight, onSubmit)
        }

        fun build(): SurveySatisfactionDialog {
            moveUpToKeyboard(false)
            enableDrag(true)        // 允许拖拽
            // Outside taps start disabled; unlockDrag later enables them.
            dismissOnTouchOutside(false)       // 点击空白区域不关闭
            // The cast relies on createDialog returning a SurveySatisfactionDialog.
            return super.create() as SurveySatisfactionDialog
        }

    }

}
