/*
 * Displays the header of a copy-trading strategy: avatar, name, return, identifier, profit-sharing
 * ratio and settlement frequency. It also turns two field titles into help entry points. The flags
 * set by isCopySubmit and isCopyUpdate decide whether tapping the profit-sharing title opens a
 * help web page or a short explanatory bottom sheet. setHeaderInfo fills every field from a data
 * object, while setParamsHeaderInfo fills only the avatar, name and identifier. Both dialogs are
 * shown on the activity returned by ActivityTracker.
 */
package com.quavalor.vau.copytrading.biz.strategy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.copytrading.biz.strategy.entity.CopyStrategyHeaderData
import com.quavalor.vau.copytrading.databinding.ViewCopyStrategyHeaderBinding
import com.quavalor.vau.language.R
import java.math.RoundingMode
import unnamed.ActivityTracker
import unnamed.DecimalMath
import unnamed.HelpUrlProvider
import unnamed.ImageLoader2
import unnamed.StringResolver
import unnamed.formatLabel
import unnamed.formatString
import unnamed.nullToEmpty
import unnamed.setDebouncedClickListener
import unnamed.textColorFor

class CopyStrategyHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates and attaches the layout to this view in one step, so the view needs no separate
     * addView.
     */
    private val binding = ViewCopyStrategyHeaderBinding.inflate(LayoutInflater.from(context), this ,true)
    private var copySubmit: Boolean = false
    private var copyUpdate: Boolean = false

    init {
        binding.tvProfitSharingTitle.setDebouncedClickListener {
            onProfitSharingClick(it)
        }
        binding.tvSettlementTitle.setDebouncedClickListener {
            onSettlementClick(it)
        }

        binding.tvIdStr.text = "${StringResolver.getString(R.string.strategy_id)}：".formatLabel("：")
    }

    /**
     * In submit or update mode this opens the help page; otherwise it shows an in-app explanation
     * of the ratio.
     */
    private fun onProfitSharingClick(view: View) {
        if(copySubmit || copyUpdate) {
            NewHtmlActivity.openPage(
                ActivityTracker.getInstance().getCurrentActivity(),
                HelpUrlProvider.getHelpUrl(), StringResolver.getString(R.string.old_more_2)
            )
        } else {
            // When there is no current activity the tap does nothing, because the bottom sheet
            // needs an activity to attach to.
            val topActivity = ActivityTracker.getInstance().getCurrentActivity() ?: return
            val municipalCurrencyDialog = BottomContentDialog.Builder(topActivity)
                .setTitleText(StringResolver.getString(R.string.profit_sharing_ratio))
                .setContent6(StringResolver.getString(R.string.the_percentage_of_signal_provider))
                .create()
            municipalCurrencyDialog.show()
        }
        // 分润比例
    }

    private fun onSettlementClick(view: View) {
        // 分润金额结算周期
        val topActivity = ActivityTracker.getInstance().getCurrentActivity() ?: return
        val municipalCurrencyDialog = BottomContentDialog.Builder(topActivity)
            .setTitleText(StringResolver.getString(R.string.settlement_frequency))
            .setContent6(StringResolver.getString(R.string.the_profit_sharing_amount_settlement_cycle))
            .create()
        municipalCurrencyDialog.show()
    }

    /**
     * Exposes the binding to code in the same module so it can reach views that this class does
     * not wrap.
     */
    internal val mBinding : ViewCopyStrategyHeaderBinding
        get() = binding

    fun isCopySubmit(isCopySubmit: Boolean) {
        copySubmit = isCopySubmit
        // 修改标题
        binding.tvReturnTitle.text = StringResolver.getString(if (isCopySubmit) R.string._30d_return else R.string._return)
    }

    fun isCopyUpdate(isCopySubmit: Boolean) {
        // Only records the flag; unlike isCopySubmit, it changes no text.
        copyUpdate = isCopySubmit
    }

    @SuppressLint("SetTextI18n")
    fun setHeaderInfo(headerData: CopyStrategyHeaderData) {
        ImageLoader2.loadImageWithPlaceholder(
            this, headerData.strategyAvatar, binding.ivHead, com.torbedex.config.R.mipmap.ic_launcher)
        binding.tvName.text = headerData.strategyName.nullToEmpty()
        binding.tvReturn.text = headerData.strategyReturn.nullToEmpty()
        // The text color is derived from the same return string that is displayed.
        binding.tvReturn.setTextColor(headerData.strategyReturn.textColorFor())
        binding.tvId.text = headerData.strategyId.nullToEmpty()
        // The ratio is stored as a fraction and shown as a whole percent, rounded down, e.g. 0.255
        // becomes 25.5 and then "25%".
        binding.tvProfitSharing.text = DecimalMath.multiply2(
            headerData.strategyProfitSharing.toString(),"100").formatString(0,RoundingMode.FLOOR) + "%"
        // Settlement codes 1, 2 and 3 map to daily, weekly and monthly; any other value leaves the
        // field blank.
        binding.tvSettlement.text = when (headerData.strategySettlement) {
            1 -> StringResolver.getString(R.string.daily)       // 每日
            2 -> StringResolver.getString(R.string.weekly)    // 每周
            3 -> StringResolver.getString(R.string.monthly)      // 每月
            else -> ""                                         // 默认返回空
        }
    }

    /**
     * 设置页面数据
     */
    @SuppressLint("SetTextI18n")
    fun setParamsHeaderInfo(strategyAvatar: String?, strategyName: String?, strategyNo: String?) {
        // The return, ratio and settlement fields are left as they were.
        ImageLoader2.loadImageWithPlaceholder(
            this, strategyAvatar, binding.ivHead, com.torbedex.config.R.mipmap.ic_launcher)
        binding.tvName.text = strategyName.nullToEmpty()
        binding.tvId.text = strategyNo.nullToEmpty()
    }
}
