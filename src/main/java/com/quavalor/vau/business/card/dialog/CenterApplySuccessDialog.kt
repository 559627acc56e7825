/*
 * Shows a centered success dialog whose texts, cover image and main button come from the
 * constructor or Builder. showDialog shrinks the content to one tenth of its size and plays a
 * chained animation. Springs bring the content back to full size while a radiance image fades to
 * half. The card then tilts, and the coins, ribbon and rest of the radiance fade in. The running
 * set is kept in animatorSet so onDismiss can cancel it.
 */
package com.quavalor.vau.business.card.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.torbedex.config.R
import com.quavalor.vau.base.ui.dialog.CenterDialog
import com.quavalor.vau.common.databinding.DialogCenterApplySuccessBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.DisplayUtils
import unnamed.SpringAnimator
import unnamed.SpringConfig
import unnamed.ViewProperties

/**
 * 申请成功弹窗
 */
@SuppressLint("ViewConstructor")
class CenterApplySuccessDialog(
    context: Context,
    var title: CharSequence?,
    var content: CharSequence? = null,
    var cover: Int = R.drawable.img_card_cover_vip,
    var buttonText: CharSequence? = null,
    var onSingleListener: (() -> Unit)? = null,
    onCreateListener: ((CenterApplySuccessDialog) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null,
) : CenterDialog<DialogCenterApplySuccessBinding>(
    context,
    inflater = DialogCenterApplySuccessBinding::inflate,
    onCreateListener,
    onDismissListener,
    maxWidth = DisplayUtils.getScreenWidth(context)
) {
    /**
     * Holds only the outer sequence from showDialog; null before the first show and after
     * dismissal.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onDismiss() {
        super.onDismiss()

        // Cancel first so no more frames run, then drop the outer set's listeners and the
        // reference.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    override fun setContentView() {
        super.setContentView()

        mContentBinding.tvTitle.text = title
        mContentBinding.tvContent.text = content
        mContentBinding.tvEnd.text = buttonText
        mContentBinding.ivCard.setImageResource(cover)

        mContentBinding.closeEventView.setOnClickListener {
            dismissDialog()
        }

        // The listener runs before dismissDialog; the close area dismisses without calling it.
        mContentBinding.llNext.setOnClickListener {
            onSingleListener?.invoke()
            dismissDialog()
        }
    }

    override fun showDialog() {
        super.showDialog()

        val binding = mContentBinding

        // Only the springs started in SuccessAnimationListener bring this back to 1, so the
        // content depends on that listener firing.
        binding.root.scaleX = 0.1f
        binding.root.scaleY = 0.1f

        // 整体动画
        val anim1 = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivCard, PropertyValuesHolder.ofFloat(View.ROTATION, -15f)
        ).apply {
            // The single -15 value animates from the card's current rotation, and PivotListener
            // moves the pivot so the tilt swings about the card's left edge.
            addListener(PivotListener(binding))
        }
        val anim2 = ObjectAnimator.ofFloat(binding.ivCoinStart, View.ALPHA, 0f, 1f)
        val anim3 = ObjectAnimator.ofFloat(binding.ivCoinEnd, View.ALPHA, 0f, 1f)
        val anim4 = ObjectAnimator.ofFloat(binding.ivRibbon, View.ALPHA, 0f, 1f)
        // The radiance fades in two steps across the sets: 0 to 0.5 in set2, then 0.5 to 1 in
        // set1.
        val anim5 = ObjectAnimator.ofFloat(binding.ivRadiance, View.ALPHA, 0f, 0.5f)
        val anim6 = ObjectAnimator.ofFloat(binding.ivRadiance, View.ALPHA, 0.5f, 1f)

        val set1 = AnimatorSet().apply {
            // A set's duration overrides its children's, so every animation in set1 runs 500 ms.
            duration = 500
            playTogether(anim1, anim2, anim3, anim4, anim6)
        }

        val set2 = AnimatorSet().apply {
            duration = 600
            playTogether(anim5)
            addListener(SuccessAnimationListener(binding, this@CenterApplySuccessDialog))
        }

        val set3 = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            // Timeline: a 100 ms delay, then set2 for 600 ms (springs start, radiance to half),
            // then set1 for 500 ms, ending about 1200 ms after start. The outer interpolator is
            // applied to the child animations.
            playSequentially(set2, set1)
            startDelay = 100
            start()
        }

        this.animatorSet = set3
    }

    class PivotListener(private val binding: DialogCenterApplySuccessBinding) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // Set when the tilt starts because the card's height is only known after layout; a 300
            // px tall card pivots at (0, 150).
            binding.ivCard.pivotX = 0f
            binding.ivCard.pivotY = binding.ivCard.height / 2f
        }

    }

    class SuccessAnimationListener(
        private val binding: DialogCenterApplySuccessBinding,
        private val dialog: CenterApplySuccessDialog
    ) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)

            // Both scale springs share this one config and start together, so width and height
            // grow in step toward 1.
            val decimalTimer = SpringConfig(1f).apply {
                setDampingRatio(0.75f)
                setStiffness(200.0f)
                setFinalPosition(1.0f)
            }

            val scaleXAnimation = SpringAnimator(binding.root, ViewProperties.SCALE_X, 1f).apply {
                setSpring(decimalTimer)
                start()
            }

            val scaleYAnimation = SpringAnimator(binding.root, ViewProperties.SCALE_Y, 1f).apply {
                setSpring(decimalTimer)
                start()
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            // Runs when set2 ends, about 700 ms after showDialog, so the close area turns visible
            // only after the first radiance fade.
            dialog.mContentBinding.closeEventView.visibility = View.VISIBLE
        }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        /**
         * Nullable so an unset cover, or a null passed to setCover, falls back to
         * img_card_cover_vip in createDialog.
         */
        private var cover: Int? = null
        private var buttonText: CharSequence? = null
        private var onSingleListener: (() -> Unit)? = null

        /**
         * 设置标题
         */
        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        /**
         * 设置正文内容
         */
        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        /**
         * 设置封面图
         */
        fun setCover(cover: Int?): Builder {
            this.cover = cover
            return this
        }

        /**
         * 设置按钮文案
         */
        fun setButtonText(buttonText: CharSequence): Builder {
            this.buttonText = buttonText
            return this
        }

        /**
         * 设置单个按钮点击监听
         */
        fun setOnSingleListener(onSingleListener: () -> Unit): Builder {
            this.onSingleListener = onSingleListener
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            return CenterApplySuccessDialog(
                context,
                title, content, cover ?: R.drawable.img_card_cover_vip, buttonText,
                onSingleListener,
                params().onCreateListener(),
                params().onDismissListener()
            )
        }

        fun build(): CenterApplySuccessDialog {
            // The cast holds as long as create() returns what createDialog built, which is a
            // CenterApplySuccessDialog.
            return create() as CenterApplySuccessDialog
        }
    }
}
