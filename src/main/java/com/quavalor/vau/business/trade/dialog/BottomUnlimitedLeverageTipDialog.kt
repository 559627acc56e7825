/*
 * A bottom sheet that explains the unlimited-leverage rules and lists leverage ratios, capped at
 * 80% of screen height. setContentView wires the confirm button once the layout exists, and
 * beforeShow fills in the text and the list. Confirming calls onConfirm and then closes the sheet.
 */
package com.quavalor.vau.business.trade.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.common.databinding.LayoutBottomLeverageTipBinding
import com.quavalor.vau.language.R
import unnamed.LeverageAdapter
import unnamed.ScreenUtils
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class BottomUnlimitedLeverageTipDialog(
    context: Context,
    title: CharSequence,
    private var leverageList: ArrayList<VoLeverageRatios>? = null,
    val onConfirm: (() -> Unit)? = null,//确定按钮回调
    private val onClickLink: (() -> Unit)? = null,//点击链接回调
    var onDismissListener: (() -> Unit)? = null) : BottomDialog<LayoutBottomLeverageTipBinding>(
    context,
    LayoutBottomLeverageTipBinding::inflate,
    title,
    onDismissListener = onDismissListener
) {

    /**
     * The result is truncated toward zero, so a 2000 px tall screen gives a limit of 1600 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.instance.getScreenHeight() * 0.8).toInt()
    }

    override fun beforeShow() {
        super.beforeShow()
        showData()
    }


    override fun setContentView() {
        super.setContentView()
        initListener()
    }

    fun initListener() {
        // The callback runs before dismiss, so onConfirm sees the dialog still open; with no
        // callback, the button just closes the sheet.
        mContentBinding.tvNext.setDebouncedClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showData() {
        // Three strings are joined by newlines, and the second and third lines start with a space.
        mContentBinding.tvLeverageDescTwo.text = "${context.getString(R.string.during_special_periods_the_the_be_affected)}\n ${context.getString(
            R.string._1_special_period_15_5_1_and_trading_day)}\n ${context.getString(
            R.string._2_if_the_the_special_periods)}"
        // Both layouts clip their children to their outline shape.
        mContentBinding.llCard.clipToOutline = true
        mContentBinding.llExample.clipToOutline = true
        // With a null list no adapter is set, so the RecyclerView keeps any earlier adapter or
        // shows nothing.
        leverageList?.let {
            val adapter = LeverageAdapter(context, it)
            mContentBinding.equityLeverageRv.adapter = adapter
        }

    }

}
