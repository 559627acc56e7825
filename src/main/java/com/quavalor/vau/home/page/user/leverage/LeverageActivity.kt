/*
 * Lets the user pick a new account leverage from a bottom-sheet list and submit it after ticking
 * an agreement box. On start the view model loads the options and the current leverage, and the
 * observer shows the current value and preselects the first option. Choosing an option updates the
 * label and shows a warning block when the number after ":" is 1000 or more. Confirming sends that
 * number to the view model. It first runs a pro-client check when the supervise number is "1" and
 * the leverage is above 30, and the check's result either opens an upgrade dialog or saves.
 */
package com.quavalor.vau.home.page.user.leverage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.R as HomeR
import com.quavalor.vau.home.databinding.ActivityLeverageBinding
import com.quavalor.vau.home.page.user.leverage.viewmodel.LeverageViewModel
import com.quavalor.vau.language.R
import unnamed.DecimalMath
import unnamed.LeverageNoticeBuilder
import unnamed.PerpNavigator
import unnamed.ServerUrlConfig
import unnamed.ServiceLocator
import unnamed.ToastHelper
import unnamed.toIntSafe

/**
 * desc:杠杆设置
 *
 */
class LeverageActivity : BaseMvvmActivity<ActivityLeverageBinding, LeverageViewModel>() {


    /**
     * Built on first access from the section controller reached through PerpNavigator. If any link
     * in that chain is null, the popup stays null and showTradeTypeDialog shows nothing.
     */
    private val tradeTypePopup: BottomListDialog? by lazy {
        val binding =
            ServiceLocator.getService(PerpNavigator::class.java)?.pagerAdapter?.sectionController?.apply {
                data = mViewModel.leverageList
            }
        binding?.apply {
            title = data.getOrNull(mViewModel.selectIndex)?.showItemValue
            // Tapping the row that is already selected does nothing, so the dialog stays open.
            clickListener = { _, position ->
                //切换
                if (mViewModel.selectIndex != position) {
                    mViewModel.selectIndex = position
                    mBinding.tvLeverageChange.text =
                         mViewModel.leverageList.getOrNull(position)?.showItemValue ?:""
                    //超过1000显示警告区域
                    val change =
                        mBinding.tvLeverageChange.text.toString().trim().split(":").getOrNull(1)
                            ?: ""
                    // The text after ":" is compared with 1000; for example "1:2000" gives "2000".
                    // Any result other than -1 shows the warning. A label without ":" is compared
                    // as an empty string.
                    if (DecimalMath.compare(change,"1000") != -1) {
                        mBinding.textView6.visibility = View.VISIBLE
                        showLeverageNote(change)
                    } else {
                        mBinding.textView6.visibility = View.GONE
                    }
                    //切换选中
                    title = data.getOrNull(position)?.showItemValue
                    // Redraws the list after the title has moved to the new row.
                    notifyDataSetChanged()
                    //关闭弹窗
                    tradeTypePopup?.dismiss()
                }
            }
        }
        binding?.let {
            BottomListDialog.Builder(this)
                .setTitle3(getString(R.string.leverage_change))
                .setAdapter2(it.adapter)
                .create()
        }

    }

    override fun createObserver() {
        mViewModel.oldLeverageLiveData.observe(this, Observer {
            // Fills the current-leverage label from the loaded value and also resets the choice
            // label.
            applyLeverage(it)
        })
        mViewModel.queryProClientLiveData.observe(this, Observer { isPro ->
            if (isPro) {
                showUpgradeDialog()
            } else {
                saveLeverage()
            }
        })
    }

    override fun initData() {
        super.initData()
        mViewModel.getLeverageApi()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh only ends the spinner after 100 ms; no data is reloaded.
            mBinding.mSmartRefreshLayout.finishRefresh(100)
        }
        mBinding.ctlLeverageChange.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        // Confirm is enabled only while the agreement box is ticked, and initView sets the
        // starting state to match.
        mBinding.cbAgreement.setOnCheckedChangeListener { isChecked ->
            mBinding.tvConfirm.setEnabled(isChecked)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Both values are read from the launching intent and are null when the extra is missing.
        mViewModel.accountCd = intent?.extras?.getString("accountCd")
        mViewModel.accountServer = intent?.extras?.getString("accountServer")
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.textView8.setText(
            "${getString(R.string.by_requesting_a_and_have_deposited)}\n\n" +
                    "${getString(R.string.i_agree_that_or_notifications)}\n\n" +
                    "${getString(R.string.i_understand_that_i_but_significant_losses)}"
        )
        mBinding.tvConfirm.setEnabled(mBinding.cbAgreement.isChecked)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            HomeR.id.ctlLeverageChange -> {
                showTradeTypeDialog()
            }

            HomeR.id.tvConfirm -> {
                //二次确认
                var lever = mBinding.tvLeverageChange.text.toString().trim()
                    .split(":")
                    .getOrNull(1)
                    ?: "0"
                // For example, "1:50" yields 50, which is above 30, so a supervise number of "1"
                // sends it through the pro check. A label without ":" yields "0" and saves
                // directly.
                if (SpManager.getSuperviseNum("") == "1"&&lever.toIntSafe()>30) {
                    mViewModel.queryProClientApi()
                } else {
                    saveLeverage()
                }
            }
        }
    }

    //展示杠杆警告
    private fun showLeverageNote(_change: String) {
        val noticeText = LeverageNoticeBuilder.buildLeverageNotice(
            rawChange = _change,
            context = this@LeverageActivity
        )
        mBinding.textView6.text = noticeText
    }


    //保存杠杆
    private fun saveLeverage() {
        // Sends only the number after ":", or an empty string when there is none, along with the
        // agreement state.
        val change = mBinding.tvLeverageChange.text.toString().trim().split(":").getOrNull(1) ?: ""
        mViewModel.saveCurrentLeverageApi(change, mBinding.cbAgreement.isChecked)
    }

    private fun showTradeTypeDialog() {
        // With no options loaded, a toast is shown instead of the dialog.
        if (mViewModel.leverageList.isEmpty()) {
            ToastHelper.show(getString(R.string.the_leverage_selected_is_currently_unavailable))
            return
        }
        tradeTypePopup?.showDialog()
    }

    //设置杠杆值
    private fun applyLeverage(leverage: String?) {
        mBinding.tvCurrencyLeverage.text = leverage
        // The choice starts from the first option, or from "1:100" when the list is empty,
        // whatever the current leverage is.
        mBinding.tvLeverageChange.text = mViewModel.leverageList.firstOrNull()?.showItemValue?:"1:100"
        //超过1000显示警告区域
        if (mBinding.tvLeverageChange.text.toString() == "1:1000" || mBinding.tvLeverageChange.text.toString() == "1:2000") {
            // Here only the exact labels "1:1000" and "1:2000" show the warning, and the block is
            // not hidden for other values.
            mBinding.textView6.visibility = View.VISIBLE
            var change = mBinding.tvLeverageChange.text.split(":").getOrNull(1) ?: ""
            showLeverageNote(change)
        }

    }

    fun showUpgradeDialog() {
        CenterActionDialog.Builder(this)
            .setContent(getString(R.string.unfortunately_this_please_eligibility_requirements))
            .setSingleButton(true)
            .setEndText(getString(R.string.upgrade_to_pro))
            .setOnEndListener { view ->
                val url = ServerUrlConfig.h5Url + "h5/feature/nativeTitle/pro/index"
                // Opens the pro upgrade page under the configured H5 base URL.
                NewHtmlActivity.openPage(this@LeverageActivity, url)
            }
            .build().showDialog()
    }

}
