/*
 * Lets the user pick a commission payment account from a list passed in by the caller, submits the
 * choice, and returns it as the activity result. initParam reads the serialized account list and
 * preselects the entry whose code matches "currentSelectAccount". initView then shows that entry's
 * code and currency. Tapping the account row opens a bottom popup and dims the window, and
 * selecting an item updates selectPosition and both labels. Next submits the selected currency and
 * the shown code through the presenter, and the setCommission callback returns that code as
 * "selectedAccount" with RESULT_OK.
 */
package cn.com.torrovo.profile.stProfile.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.page.user.transfer.bean.TransferAcountInfo
import cn.com.torrovo.profile.stProfile.activity.presenter.CommissionContract
import cn.com.torrovo.profile.stProfile.activity.presenter.CommissionModel
import cn.com.torrovo.profile.stProfile.activity.presenter.CommissionPresenter

class StProfileCommissionsSettingActivity: BaseFrameActivity<CommissionPresenter, CommissionModel>(),
    CommissionContract.View {
    /**
     * Index into mList of the chosen account; it stays 0 when no entry matches the caller's
     * current account.
     */
    private var selectPosition: Int = 0
    var mList: MutableList<TransferAcountInfo> = mutableListOf()

    /**
     * It is created once on first use, so the dismiss listener attached in initListener stays on
     * the same popup that is shown later.
     */
    private val selectPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_commission_setting)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tv_Next -> {
                // This indexes mList directly, so it needs at least one entry.
                val currency = mList[selectPosition].currency
                // A null currency is sent as an empty string. The account is read from the label,
                // which onItemClick keeps in step with selectPosition.
                mPresenter.setCommissionPaymentAccount(currency ?: "", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
            }

            R.id.rlPaymentAccount -> {
                selectPopupWindow.setBaseListData(mList, selectPosition, this.getString(R.string.switch_account))
                    .setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
                        override fun onItemClick(position: Int) {
                            selectPosition = position
                            // getOrNull returns null for a position outside the list, and both
                            // labels are then set to null.
                            val info = mList.getOrNull(position)
                            findViewById<TextView>(R.id.tvPaymentAccount).text = info?.code
                            findViewById<TextView>(R.id.tvCurrency).text = info?.currency
                        }
                    })
                    .showAtLocation(findViewById<LinearLayout>(R.id.llParent), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                // Dims the screen while the popup is open. The dismiss listener set in
                // initListener restores full opacity.
                ScreenUtil.setAlpha(this@StProfileCommissionsSettingActivity, 0.2f)
            }
        }
    }

    override fun initParam() {
        super.initParam()
        var bundle = intent.extras
        if (bundle != null) {
            // This is an unchecked cast, so the extra must hold a list of TransferAcountInfo.
            mList = bundle.getSerializable("commissionAccountList") as MutableList<TransferAcountInfo>
            for (i in mList.indices) {
                // The loop does not break, so with duplicate codes the last match wins. For
                // example, codes A, B, B with current account B give selectPosition 2.
                if (bundle.getString("currentSelectAccount") != null && mList[i].code == bundle.getString("currentSelectAccount")) {
                    selectPosition = i;
                }
            }
        }
    }


    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.commission)
        // Skipped for an empty list so that the index lookup cannot throw.
        if (mList.isNotEmpty()) {
            findViewById<TextView>(R.id.tvPaymentAccount).text = mList[selectPosition].code
            findViewById<TextView>(R.id.tvCurrency).text = mList[selectPosition].currency
        }
    }

    override fun initListener() {
        super.initListener()
        //返回
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        //账户
        findViewById<RelativeLayout>(R.id.rlPaymentAccount).setOnClickListener(this)
        //下一步
        findViewById<TextView>(R.id.tv_Next).setOnClickListener(this)
        selectPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(this@StProfileCommissionsSettingActivity, 1.0f)
        }
    }

    /**
     * Contract callback after a successful submission. It returns the label text, which is the
     * chosen account's code.
     */
    override fun setCommission() {
        val intent = Intent()
        intent.putExtra("selectedAccount", findViewById<TextView>(R.id.tvPaymentAccount).text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
