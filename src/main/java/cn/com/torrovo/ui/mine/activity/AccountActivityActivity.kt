/*
 * Shows the cached log entries for one day in a list, lets the user pick another day from a bottom
 * popup, and uploads that day's logs through AccountActivityViewModel. The adapter is bound to the
 * view model's dataList, so picking a date refills that list in place and then notifies the
 * adapter. Tapping tvNext shows a loading state and asks the view model to upload. The result
 * comes back through addLogLiveData, which initData observes.
 */
package cn.com.torrovo.ui.mine.activity

import android.view.Gravity
import android.view.View

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.ui.common.UserLogsData
import cn.com.torrovo.ui.mine.viewmodel.AccountActivityViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog

import java.util.ArrayList
import java.util.Date

import unnamed.AccountActivityBinding
import unnamed.AccountLogAdapter
import unnamed.DatePopupDialog
import unnamed.DateFormatHelper
import unnamed.DensityUtil
import unnamed.LogCache
import unnamed.LogItem
import unnamed.SpaceItemDecoration
import unnamed.ThemeColorResolver
import unnamed.TimeUtil
import unnamed.ToastUtil

class AccountActivityActivity : BaseMvvmActivity<AccountActivityBinding, AccountActivityViewModel>() {

    private var adapter: AccountLogAdapter? = null

    /**
     * Created on first use and then reused, so the listeners set in initFinished stay attached for
     * every later showAtLocation.
     */
    val popupDialog: DatePopupDialog by lazy {
        DatePopupDialog(this)
    }

    override fun initFinished() {
        super.initFinished()
        mBinding.tvTime.setOnClickListener(this)
        mBinding.ivSelectTime.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)
        // Both handlers only end their indicator after 100 ms; the list content changes only
        // through the date popup.
        mBinding.refreshLayout.setOnRefreshListener {
            mBinding.refreshLayout.finishRefresh(100)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mBinding.refreshLayout.finishLoadMore(100)
            mBinding.refreshLayout.setEnableLoadMore(true)
        }
        // Undoes the 0.2 alpha dimming from onClick whenever the popup closes, however it is
        // closed.
        popupDialog.setOnDismissListener {
            DensityUtil.setWindowAlpha(this, 1f)
        }
        popupDialog.setOnPopClickListener(object : DatePopupDialog.OnPopClickListener {
            override fun onPopClick(time: String) {
                // The list is cleared and refilled rather than replaced because the adapter holds
                // this same ArrayList instance.
                viewModel.dataList.clear()
                viewModel.dataList.addAll(
                    LogCache.getInstance().getLogsByDate(time) as ArrayList<LogItem>
                )
                adapter?.notifyDataSetChanged()
                mBinding.tvTime.text =
                    DateFormatHelper.instance().format(time)
                // Kept in the view model so that a following tvNext tap uploads the logs of the
                // chosen day rather than today's.
                viewModel.likeDateStr = time
            }
        })
    }

    override fun initData() {
        mBinding.tvTime.text =
            TimeUtil.format(Date(System.currentTimeMillis()))
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        adapter = AccountLogAdapter(this, viewModel.dataList)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(
            SpaceItemDecoration(
                bottom = DensityUtil.dp(0.5),
                linePaintColor = ThemeColorResolver.resolve(
                    this,
                    R.attr.color_c1f1e1e1e_c1fffffff
                )
            )
        )

        viewModel.addLogLiveData.observe(this) {
            // Runs before any early return, so the loading state started in addLog ends on
            // failure, on error codes and on success alike.
            dismissLoading()
            it.onFailure { return@observe }
            val result = it.getOrNull()
            if (result !is UserLogsData) return@observe
            // Only resultCode V00000 counts as success; any other code shows the server's msgInfo
            // and keeps the screen open.
            if (result.resultCode != "V00000") {
                ToastUtil.show(result.msgInfo)
                return@observe
            }
            CenterActionDialog.Builder(this@AccountActivityActivity)
                .setContent(getString(R.string.successful_submission))
                .setSingleButton(true)
                .setSingleButtonConfirmText(getString(R.string.confirm))
                .setOnSingleButtonListener {
                    // Closes the screen once the user confirms the success dialog.
                    finish()
                }
                .build()
                .showDialog()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvTime, R.id.ivSelectTime -> {
                popupDialog.showAtLocation(
                    mBinding.root,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0, 0
                )
                // Dims the window behind the popup; the dismiss listener sets it back to 1.
                DensityUtil.setWindowAlpha(this, 0.2f)
            }

            R.id.tvNext -> {
                addLog()
            }
        }
    }

    fun addLog() {
        showLoading()
        viewModel.userLogsAddLog()
    }
}
