/*
 * Shows the result of a card upgrade from an UpgradeCardBean passed in the launching Intent:
 * initParam reads the bean, initData posts "notice_card_success" on AppEventBus, and initView
 * fills the limit amounts and picks the title from the upgrade status. The cardBean field is
 * shared across these steps, so it must be read in initParam before initView runs. Both leaving
 * paths, back press and the next button, route to the finance card page only when a bean was
 * received.
 */
package com.quavalor.vau.home.ui.card.open.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.wallet.databinding.ActivityUpgradeCardResultBinding
import com.quavalor.vau.home.ui.finance.CardRouteHelper
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AmountFormatUtils
import unnamed.AppEventBus
import unnamed.LogUtils
import unnamed.StatusBarUtils
import unnamed.WindowCompatUtils

/**
 * 升级结果
 */
class UpgradeCardResultActivity : BaseMvvmBindingActivity<ActivityUpgradeCardResultBinding>() {

    companion object {
        const val KEY_UPGRADE_CARD_DATA = "key_upgrade_card_data"
        private const val TAG = "UpgradeCardResultActivity"

        /**
         * The bean may be null; the screen still opens, but initView then fills nothing and
         * neither exit path routes to the card page.
         */
        fun openActivity(context: Context, bean: UpgradeCardBean?) {
            Intent(context, UpgradeCardResultActivity::class.java).apply {
                putExtra(KEY_UPGRADE_CARD_DATA, bean)
                context.startActivity(this)
            }
        }
    }

    /**
     * Stays null when the extra is missing, which turns off both view filling and card routing.
     */
    private var cardBean: UpgradeCardBean? = null

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        // Runs after the base back handling, so the card page route comes after whatever the base
        // class does.
        if (null != cardBean) {
            routeCardMain()
        }
    }

    override fun initTheme() {
        super.initTheme()
        StatusBarUtils.applyStatusBar(window)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // getParcelableExtra returns null when the key is absent.
        cardBean = intent.getParcelableExtra(KEY_UPGRADE_CARD_DATA)
        LogUtils.log(TAG, "initParam cardBean:" + cardBean)
    }

    override fun initData() {
        super.initData()
        AppEventBus.getInstance().post("notice_card_success")
    }

    override fun initView() {
        // 设置页面 View 填充
        WindowCompatUtils.setDecorFitsSystemWindows(window, false)

        // When cardBean is null the whole block is skipped and the layout keeps its default text.
        cardBean?.run {
            //年度最高额度
            val amountValue = AmountFormatUtils.formatAmount(maxYearlyAmt) + " " + "USD"
            val textSpanValue= SpannableString(amountValue)
            // Shrinks everything from the first space to 20 dip, so only the currency suffix is
            // small; for example "5,000 USD" puts the span over indices 5 to 9, that is " USD".
            amountValue.indexOf(" ").let {
                if (it != -1) textSpanValue.setSpan(AbsoluteSizeSpan(20, true), it, amountValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.tvLimitAmount.text = textSpanValue
            // Posted so it runs after layout, when lineCount is known; if the amount wraps, the
            // whole string is redrawn at 20 dip so it fits on one line.
            mBinding.tvLimitAmount.post {
                if (mBinding.tvLimitAmount.lineCount > 1) {
                    val textSpan = SpannableString(amountValue)
                    textSpan.setSpan(AbsoluteSizeSpan(20, true), 0, amountValue.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mBinding.tvLimitAmount.text = textSpan
                }
            }

            //最大单笔额度
            val maxAmountValue = AmountFormatUtils.formatAmount(perMaxPayAmt) + " " + "USD"
            mBinding.tvLimitMaxAmount.text = getString(R.string.single_maximum_x, maxAmountValue)

            //默认进度
            mBinding.gradientArcProgressView.setProgress(0.9f, 1.0f)

            //升级成功/成功提交申请
            if ("3" != upgradeStatus) {
                // Any status other than "3", null included, counts as submitted but not yet done,
                // and shows the seven-business-day note.
                mBinding.tvResultTitle.text = getString(R.string.upgrade_submit_successfully)
                //处理时长（7个工作日）
                mBinding.tvResultDesc.visibility = View.VISIBLE
                mBinding.tvResultDesc.text = getString(R.string.the_application_usually_to_x, getString(R.string.x_business_days, "7"))
            } else {
                mBinding.tvResultTitle.text = getString(R.string.upgrade_successfully)
                // GONE, not INVISIBLE, so the description takes no space on the success layout.
                mBinding.tvResultDesc.visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        mBinding.auBtnNext.setOnClickListener(View.OnClickListener {v ->
            //跳转到卡片主页
            if (null != cardBean) {
                routeCardMain()
            }
            // finish() runs whether or not routing happened, so this screen never stays on the
            // back stack after the button.
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    private fun routeCardMain() {
        CardRouteHelper.routeFinanceCard()
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

}
