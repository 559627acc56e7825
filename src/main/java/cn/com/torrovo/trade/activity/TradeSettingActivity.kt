/*
 * Trade preferences screen with three switches (order confirmation, fast close, fast stop copy), a
 * leverage row and a confirmation tip. Each switch state lives in a LiveData on
 * TradeSettingViewModel. initData seeds those values from UserManager. initObservers copies every
 * change onto the matching switch, and a switch's loading listener passes the current LiveData
 * value to the matching ViewModel setter. Leverage is read once from SpManager and shown as a
 * ratio; tapping the row opens the leverage screen that fits the account type.
 */
package cn.com.torrovo.trade.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.user.leverage.LeverageActivity
import cn.com.torrovo.page.user.leverage.st.StLeverageActivity
import cn.com.torrovo.trade.model.TradeSettingViewModel
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import unnamed.ToastUtil
import unnamed.TradeSettingBinding
import unnamed.UserManager

class TradeSettingActivity : BaseMvvmActivity<TradeSettingBinding, TradeSettingViewModel>() {
    override fun initFinished() {
        super.initFinished()

        // The value passed is the LiveData's current state, not a toggled one, and a null value
        // counts as false.
        binding.orderConfirmSwitch.setOnLoadingListener {
            viewModel.setOrderConfirmation(viewModel.orderConfirmLiveData.value == true)
        }

        binding.fastCloseSwitch.setOnLoadingListener {
            viewModel.setFastClose(viewModel.fastCloseLiveData.value == true)
        }

        binding.fastStopCopySwitch.setOnLoadingListener {
            viewModel.setFastStopCopy(viewModel.fastStopCopyLiveData.value == true)
        }
    }


    /**
     * Read from SpManager once on first access and then cached, so a leverage changed elsewhere is
     * not shown while this activity instance lives.
     */
    val savedValue: String by lazy {
        SpManager.getLeverage()
    }

    private fun showTradeConfirmDialog(){
        BottomContentDialog.Builder(this)
            //title
            .setTitle(getString(R.string.trade_confirmation))
            //content
            .setContent(getString(R.string.if_this_function_confirmation_trading_operation))
            .setDefaultListener()
            .show()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.orderConfirmLiveData.observe(this, {
            binding.orderConfirmSwitch.setState(it)
        })

        viewModel.fastCloseLiveData.observe(this, {
            binding.fastCloseSwitch.setState(it)
        })

        viewModel.fastStopCopyLiveData.observe(this, {
            binding.fastStopCopySwitch.setState(it)
        })
    }

    override fun initData() {
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull to refresh reloads nothing; it only ends the refresh after a delay of 100.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh(100)
        }

        // A stored flag of "1" turns the switch off, and any other value, null included, turns it
        // on: for example "0" gives true.
        viewModel.orderConfirmLiveData.value = !TextUtils.equals("1", UserManager.getOrderConfirmation())
        viewModel.fastCloseLiveData.value = !TextUtils.equals("1", UserManager.getFastClose())
        binding.stAccountLayout.setVisibility(if (UserManager.isStAccount()) View.VISIBLE else View.GONE)
        viewModel.fastStopCopyLiveData.value = !TextUtils.equals("1", UserManager.getFastStopCopy())
        // A saved value of "200" is shown as "200:1".
        binding.leverageText.setText(savedValue+":1")


        binding.leverageLayout.setOnClickListener {
            //跳转到标准杠杆页面
            if (UserManager.isStandardAccount()) {
                val bundle = Bundle()
                bundle.putString("accountCd", UserManager.getAccountCd())
                bundle.putString("accountServer", UserManager.getAccountServer())
                navigateWithBundle(LeverageActivity::class.java, bundle)
            } else if (UserManager.isStAccount()) { // ST
                val bundle = Bundle()
                bundle.putString("accountCd", UserManager.getAccountCd())
                bundle.putString("accountServer", UserManager.getAccountServer())
                navigateWithBundle(StLeverageActivity::class.java, bundle)
            }else{
                ToastUtil.showToast(this.getString(R.string.this_function_is_accounts))
            }
        }

        binding.tradeConfirmationTip.setOnClickListener {
           showTradeConfirmDialog()
        }
    }

    companion object
}
