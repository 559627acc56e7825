/*
 * Shows the outcome of a card limit upgrade from an UpgradeCardBean passed as a Parcelable extra.
 * initParam reads the bean; initView renders the yearly limit with a smaller unit suffix, the
 * per-payment maximum, and a title chosen by upgradeStatus. Both the next button and back press
 * call exitFlow, but only when a bean was loaded. With no extra, the views keep their layout
 * defaults and leaving skips exitFlow.
 */
package com.quavalor.vau.wallet.card.open.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import androidx.core.view.isVisible
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.bean.UpgradeCardBean
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityUpgradeCardResultBinding
import unnamed.AmountFormatter3
import unnamed.ConfigInitializer
import unnamed.CardSubmitEvent
import unnamed.FlowCache
import unnamed.WindowColorHelper
import unnamed.WindowStyleHelper
import unnamed.logDebugWithTag

/**
 * 开卡提额结果页
 */
class UpgradeCardResultActivity : BaseMvvmBindingActivity<ActivityUpgradeCardResultBinding>() {

    override fun fitsSystemWindows(): Boolean = false
    override fun registerBackPressEvent(): Boolean = true

    /**
     * Null when the extra is missing; it gates both rendering and exitFlow.
     */
    private var upgradeCardBean: UpgradeCardBean? = null

    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.applyWindowColor(window)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        upgradeCardBean = intent.getParcelableExtra(KEY_UPGRADE_CARD_DATA)
        logDebugWithTag("UpgradeCardResultActivity", "initParam cardBean:$upgradeCardBean")
    }

    override fun initData() {
        super.initData()
        // Emitted on every data init, after the base initData.
        FlowCache.tryEmit(CardSubmitEvent)
    }

    override fun initView() {
        WindowStyleHelper.setLightStatusBar(window, false)

        upgradeCardBean?.let { bean ->
            val formattedAmount = AmountFormatter3.format(bean.maxYearlyAmt) + " USD"
            val spannableAmount = SpannableString(formattedAmount)
            // indexOf finds the first space, usually the one added before "USD", and everything
            // from it is drawn at 20 dip; if format returns "5000", the text is "5000 USD", the
            // space is at 4 and the span covers 4 to 8. A space inside the formatted number itself
            // would start the span earlier.
            val decimalPointIndex = formattedAmount.indexOf(" ")
            if (decimalPointIndex != -1) {
                spannableAmount.setSpan(
                    AbsoluteSizeSpan(20, true),
                    decimalPointIndex,
                    formattedAmount.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mBinding.tvLimitAmount.text = spannableAmount

            // 超过一行时，整段文字统一设为 20sp
            mBinding.tvLimitAmount.post {
                // post runs after layout, when lineCount is known; if the text wrapped, it is
                // rebuilt with the whole string at 20 dip, dropping the larger number size.
                if (mBinding.tvLimitAmount.lineCount > 1) {
                    val spannable = SpannableString(formattedAmount)
                    spannable.setSpan(
                        AbsoluteSizeSpan(20, true),
                        0,
                        formattedAmount.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBinding.tvLimitAmount.text = spannable
                }
            }

            val maxPayAmount = AmountFormatter3.format(bean.perMaxPayAmt) + " USD"
            mBinding.tvLimitMaxAmount.text = getString(R.string.single_maximum_x, maxPayAmount)

            // Progress uses fixed values, not values from the bean.
            mBinding.gradientArcProgressView.setProgress(0.9f, 1f)

            // Any value other than "3" shows the submitted title with a 7 business day
            // description; "3" shows the success title and hides the description.
            if (bean.upgradeStatus != "3") { // 3=升级成功
                mBinding.tvResultTitle.text = getString(R.string.upgrade_submit_successfully)
                mBinding.tvResultDesc.isVisible = true
                mBinding.tvResultDesc.text = getString(
                    R.string.the_application_usually_in_it_to_x,
                    getString(R.string.x_business_days, "7")
                )
            } else {
                mBinding.tvResultTitle.text = getString(R.string.upgrade_successfully)
                mBinding.tvResultDesc.isVisible = false
            }
        }
    }

    override fun initListener() {
        mBinding.auBtnNext.setOnClickListener {
            // finish always runs; exitFlow runs only when a bean was loaded.
            if (upgradeCardBean != null) {
                exitFlow()
            }
            finish()
        }
    }

    override fun handleBackPressEvent() {
        // Base handling runs first, then exitFlow under the same bean check as the next button.
        super.handleBackPressEvent()
        if (upgradeCardBean != null) {
            exitFlow()
        }
    }

    fun exitFlow() {
        ConfigInitializer.initialize()
    }

    companion object {
        const val KEY_UPGRADE_CARD_DATA = "key_upgrade_card_data"

        /**
         * The bean is non-null here, so the null paths are reached only by launches built without
         * this method.
         */
        fun start(context: Context, data: UpgradeCardBean) {
            context.startActivity(Intent(context, UpgradeCardResultActivity::class.java).apply {
                putExtra(KEY_UPGRADE_CARD_DATA, data)
            })
        }
    }
}
