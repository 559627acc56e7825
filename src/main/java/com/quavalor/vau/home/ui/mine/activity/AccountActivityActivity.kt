/*
 * Screen that lists stored log entries for one chosen date and lets the user submit logs. The view
 * model's dataList is passed to DealLogRcyAdapter as the same list object, so the date picker
 * refills it in place and only needs to notify the adapter. Tapping the time text or its icon
 * opens CalendarPopWindow, and confirming a date reloads entries from VauDbSessionHolder. Tapping
 * next shows a loading dialog and asks the view model to upload. When addLogLiveData emits, a
 * single-button dialog closes the screen.
 */
package com.quavalor.vau.home.ui.mine.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityAccountActivityBinding
import com.quavalor.vau.home.ui.mine.adapter.DealLogRcyAdapter
import com.quavalor.vau.home.ui.mine.viewmodel.AccountActivityViewModel
import com.quavalor.vau.language.R as LanguageR
import unnamed.CalendarPopWindow
import unnamed.DateUtils
import unnamed.DensityUtils
import unnamed.VauDbSessionHolder

/**
 **************************************************
 * @Des 账户活动
 **************************************************
 */
class AccountActivityActivity :
    BaseMvvmActivity<ActivityAccountActivityBinding, AccountActivityViewModel>() {

    private var adapter: DealLogRcyAdapter? = null
    private val calendarPopWindow by lazy {
        CalendarPopWindow(this)
    }

    override fun initView() {
        mBinding.tvTime.text = mViewModel.topTime
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        adapter = DealLogRcyAdapter(this, mViewModel.dataList)
        mBinding.mRecyclerView.adapter = adapter
        // The upload observer is registered only here, so initView must run before an upload
        // result can bring up the success dialog.
        observe()
    }

    private fun initPermission() {
        showLoadDialog()
        mViewModel.uploadLog()
    }

    private fun observe() {
        mViewModel.addLogLiveData.observe(this) {
            //创建对话框构建器
            val builder = CenterActionDialog.Builder(this).setMessage(getString(LanguageR.string.successful_submission))
                .setSingleButton(true)
                .setPositiveText(getString(LanguageR.string.confirm))
                .setPositiveCallback {
                    finish()
                }
            builder.build().showDialog()
        }
    }


    override fun initListener() {
        super.initListener()

        mBinding.tvTime.setOnClickListener(this)
        mBinding.ivSelectTime.setOnClickListener(this)
        mBinding.tvNext.setOnClickListener(this)
        mBinding.mRefreshLayout.setOnRefreshListener {
            // Pull to refresh loads nothing; it only ends the refresh animation after 100 ms.
            mBinding.mRefreshLayout.finishRefresh(100)
        }

        mBinding.mRefreshLayout.setOnLoadMoreListener {
            mBinding.mRefreshLayout.finishLoadMore(100)
            // Load more also fetches nothing and marks the list as complete, so the footer stops
            // asking for more.
            mBinding.mRefreshLayout.setNoMoreData(true)
        }

        calendarPopWindow.setOnDismissListener {
            // Restores full window brightness, undoing the 0.2 dimming applied when the popup is
            // shown.
            DensityUtils.setBackgroundAlpha(this, 1F)
        }

        calendarPopWindow.setOnPopClickListener(object : CalendarPopWindow.DateConfirmListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onConfirm(dateStr: String) {
                // Replaces the list contents in place for the picked date; if nothing is saved for
                // that date, the list ends up empty.
                mViewModel.dataList.clear()
                val savedList = VauDbSessionHolder.getInstance().getSavedList(dateStr)
                mViewModel.dataList.addAll(savedList)
                adapter?.notifyDataSetChanged()
                mBinding.tvTime.text = DateUtils.instance.formatSlashDate(dateStr)
                mViewModel.likeDateStr = dateStr
                runOnUiThread {
                    // Position 0 shows the last element of dataList, because the adapter renders
                    // the list in reverse.
                    mBinding.mRecyclerView.scrollToPosition(0)
                }
            }

        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            /**选择日期*/
            R.id.tvTime, R.id.ivSelectTime -> {
                calendarPopWindow.showAtLocation(mBinding.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                DensityUtils.setBackgroundAlpha(this, 0.2F)
            }

            R.id.tvNext -> {
                // This only shows the loader and starts the upload; the success dialog comes from
                // the observer registered in observe().
                initPermission()
            }
        }
    }
}
