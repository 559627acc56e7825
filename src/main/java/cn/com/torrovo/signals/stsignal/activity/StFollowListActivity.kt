/*
 * Shows a paged list of favourite strategies fetched through StFollowListViewModel. Pull handlers
 * ask the view model for data with true or false. The list observer then branches on pageNum,
 * either replacing the list and title count or handing on the new page. Tapping a row opens
 * strategy details through resultLauncher, and tapping the collect icon saves the row's position
 * in clickPos before asking the view model to change its follow state. Whenever a row's watching
 * status changes, from either path, the row is redrawn with a "refresh" payload and result code 8
 * is set.
 */
package cn.com.torrovo.signals.stsignal.activity

import android.app.Activity
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.signals.stsignal.viewmodel.StFollowListViewModel
import com.quavalor.vau.base.ui.widget.NoDataView
import unnamed.ActivityStFollowListBinding
import unnamed.StartActivityForResultContract
import unnamed.StrategyAdapter
import unnamed.ToastUtil
import unnamed.setItemDebounceClickListener

class StFollowListActivity :
    BaseMvvmActivity<ActivityStFollowListBinding, StFollowListViewModel>() {
    /**
     * Created on first use with a NoDataView that carries the no_records_found hint, which is
     * handed to the adapter through j0.
     */
    val adapter by lazy {
        StrategyAdapter().apply {
            val emptyView = NoDataView(this@StFollowListActivity)
            emptyView.setHintMessage(getString(R.string.no_records_found))
            j0(emptyView)
        }
    }

    override fun initFinished() {
        // Two handlers are registered: the one given to K calls the API with true, and the one
        // given to J calls it with false, matching the first load in initListeners.
        binding.refreshLayout.K {
            viewModel.stFollowListApi(true)
        }
        binding.refreshLayout.J {
            viewModel.stFollowListApi(false)
        }
    }

    override fun initObservers() {
        viewModel.followListLiveData.observe(this) { stFavouriteResBean ->
            if (viewModel.pageNum == 1) {
                if (!stFavouriteResBean?.watchingList.isNullOrEmpty()) {
                    adapter.o0(stFavouriteResBean?.watchingList)
                    binding.tvTitle.text =
                        getString(R.string.favourite_strategies) + "(${stFavouriteResBean?.totalCount ?: "0"})"
                } else {
                    adapter.o0(null)
                    binding.tvTitle.text = getString(R.string.favourite_strategies) + "(0)"
                }
                binding.refreshLayout.u()
            } else {
                stFavouriteResBean?.watchingList?.let {
                    adapter.h(it)
                }
            }
            (stFavouriteResBean?.watchingList?.size ?: 0).let {
                if (it < viewModel.pageSize) {
                    binding.refreshLayout.t()
                } else {
                    binding.refreshLayout.s(true)
                }
            }
        }
        viewModel.reqErrLiveData.observe(this) {
            ToastUtil.showToast(it)
            if (viewModel.pageNum == 1) {
                binding.refreshLayout.u()
            } else {
                binding.refreshLayout.r(100, false, true)
            }
        }

        // clickPos was saved when the collect icon was tapped; getOrNull skips the update if that
        // position is no longer in the list.
        viewModel.refreshFollowStatusLiveData.observe(this) { status ->
            adapter.y().getOrNull(viewModel.clickPos)
                ?.let { it.watchingStatus = status }
            adapter.notifyItemChanged(viewModel.clickPos, "refresh")
            // Result code 8 is set each time a watching status changes on this screen.
            setResult(8)
        }
    }

    override fun initData() {
        initAdapter()
    }

    override fun initListeners() {
        viewModel.stFollowListApi(true)
    }

    private fun initAdapter() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)
        // An offline row is blocked only when followerStatus is exactly false; when it is null,
        // details still open.
        adapter.setItemDebounceClickListener { _, _, position ->
            adapter.y().getOrNull(position)?.let {
                // Offline strategies that are not followed cannot be opened
                if (it.offLine && it.followerStatus == false) {
                    return@setItemDebounceClickListener
                }
                resultLauncher.launch(
                    StStrategyDetailsActivity.createIntent(
                        this,
                        it.strategyId
                    )
                )
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.y().getOrNull(position)?.let {
                // Only the collect icon acts here. Its position is saved before the request so the
                // status observer knows which row to update.
                if (view.id == R.id.ivCollect) {
                    viewModel.clickPos = position
                    viewModel.initStrategyFollow(it.strategyId)
                }
            }
        }
    }

    /**
     * Registered as a field, so it is in place before the activity starts, as the activity result
     * API requires.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val strategyId = result.data?.getStringExtra("strategyId").orEmpty()
                val watchingStatus = result.data?.getBooleanExtra("watchingStatus", false) ?: false
                // Updates only the first row whose strategyId matches, then returns.
                adapter.y().forEachIndexed { index, bean ->
                    if (strategyId == bean.strategyId) {
                        bean.watchingStatus = watchingStatus
                        adapter.notifyItemChanged(index, "refresh")
                        setResult(8)
                        return@registerForActivityResult
                    }
                }
            }
        }
}
