/*
 * Shows a bottom sheet, up to 90% of the screen height, that explains the one-tap feature with
 * three limitation lines, a disclaimer sentence with a tappable disclaimer span, and a Lottie
 * animation picked by theme. Callers register cancel, next and disclaimer callbacks and may call
 * setOneTapGuide; setContentView then builds the view from that flag and wires the buttons. Next
 * and Cancel run their callback and then dismiss, while a disclaimer tap only runs its callback
 * and leaves the sheet open.
 */
package com.quavalor.vau.trade.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.databinding.DialogBottomKLineOnetapGuideBinding
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.ScreenUtils
import unnamed.ThemeUtils
import unnamed.setDebouncedClickListener

class BottomKlineOneTapGuideDialog(context: Context) :
    BottomDialog<DialogBottomKLineOnetapGuideBinding>(
        context,
        DialogBottomKLineOnetapGuideBinding::inflate,
        maxHeight = (ScreenUtils.screenHeight() * 0.9).toInt()
    ) {

    private var disclaimerListener: (() -> Unit)? = null
    private var nextListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    /**
     * Read only in initView. True hides Cancel and labels the main button OK; false shows Cancel
     * and labels it Confirm. Setting it after setContentView has run changes nothing on screen.
     */
    private var oneTapGuide: Boolean = true

    private fun initListener() {
        mContentBinding.abCancel.setDebouncedClickListener { onCancelClick(it) }
        mContentBinding.abNext.setDebouncedClickListener { onNextClick(it) }
    }

    private fun initView() {
        // Size the container from the dialog's max height
        val constraintSet = ConstraintSet().apply {
            clone(rootBinding.root)
            z(
                R.id.container,
                getMaxHeight() - DensityUtils2.dp(44)
            )
        }
        constraintSet.applyTo(rootBinding.root)
        mContentBinding.apply {
            tvLimitation1.text = context.getString(LanguageR.string.unable_to_place_pending_orders)
            tvLimitation2.text = context.getString(LanguageR.string.unable_to_set_stop_loss)
            tvLimitation3.text = context.getString(LanguageR.string.orders_cannot_be_cancelled)

            val disclaimer = context.getString(LanguageR.string.old_disclaimer)
            // The disclaimer string is inserted into the sentence first, so the call below
            // receives the same text that appears in the sentence.
            tvTips3.text = "${context.getString(LanguageR.string.enabling_this_feature_the_x, disclaimer)}"

            tvTips3.set(
                disclaimer,
                ContextCompat.getColor(context, R.color.ce35728),
                underline = false
            ) {
                onDisclaimerClick()
            }

            abCancel.visibility = if (oneTapGuide) View.GONE else View.VISIBLE
            abNext.setTitle(
                context.getString(
                    if (oneTapGuide)
                        LanguageR.string.ok else
                        LanguageR.string.confirm
                )
            )

            // Each theme loads data.json and its images folder from its own asset path; for
            // example, the dark theme uses lottie/one_tap/dark/data.json.
            val pkg = if (ThemeUtils.isLightTheme()) "lottie/one_tap/light" else "lottie/one_tap/dark"
            mContentBinding.lavOneTap.setAnimation("$pkg/data.json")
            mContentBinding.lavOneTap.setImageAssetsFolder("$pkg/images")
            mContentBinding.lavOneTap.playAnimation()
        }
    }

    private fun onCancelClick(view: View) {
        cancelListener?.invoke()
        // The callback runs first, then dismiss. With no listener set, the button just closes the
        // sheet.
        dismiss()
    }

    private fun onNextClick(view: View) {
        nextListener?.invoke()
        dismiss()
    }

    private fun onDisclaimerClick() {
        disclaimerListener?.invoke()
    }

    fun cancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun disclaimerListener(listener: () -> Unit) {
        disclaimerListener = listener
    }

    fun nextListener(listener: () -> Unit) {
        nextListener = listener
    }

    override fun setContentView() {
        super.setContentView()
        initView()
        initListener()
    }

    class BottomKlineOneTapGuideDialogBuilder(activity: Activity) : BaseDialogBuilder(activity) {

        fun create(): BottomKlineOneTapGuideDialog = build() as BottomKlineOneTapGuideDialog

        /**
         * Uses the builder's activity, not the context parameter. The flag and listeners are set
         * on the created dialog, not through this builder.
         */
        override fun createDialog(context: Context): DialogContract =
            BottomKlineOneTapGuideDialog(activity)
    }

    fun setOneTapGuide(oneTapGuide: Boolean) {
        this@BottomKlineOneTapGuideDialog.oneTapGuide = oneTapGuide
    }
}
