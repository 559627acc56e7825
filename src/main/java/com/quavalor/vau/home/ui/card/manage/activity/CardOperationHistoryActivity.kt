/*
 * Lists a card's operation records with pull-to-refresh and paging. The card id arrives in the
 * launch Intent and is stored on the view model in initParam, initData asks for the first page,
 * and the refresh and load-more listeners ask for more. Every response comes back through
 * cardOperationHistoryListLiveData, whose observer switches between the list and the no-data view,
 * ends the refresh layout's refresh or load-more, and hands the list to the adapter. Tapping a row
 * navigates to a detail route with the row's fields in a Bundle.
 */
package com.quavalor.vau.home.ui.card.manage.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.ActivityCardOperationHisotryBinding
import com.quavalor.vau.home.ui.card.manage.adapter.CardOperationHistoryAdapter
import com.quavalor.vau.home.ui.card.manage.vm.CardOperationHistoryViewModel
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import unnamed.AppRouter
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.ListDividerDecoration
import unnamed.ViewState

/**
 * 卡片变更通知/卡片操作记录
 */
class CardOperationHistoryActivity : BaseMvvmActivity<ActivityCardOperationHisotryBinding, CardOperationHistoryViewModel>() {
    companion object {
        private const val KEY_CARD_ID = "key_card_id"

        fun openActivity(context: Context?, cardId: String?) {
            if (null != context) {
                val intent = Intent(context, CardOperationHistoryActivity::class.java).apply {
                    putExtra(KEY_CARD_ID, cardId)
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Created lazily on first use, so the instance set on the RecyclerView in initView is the same
     * one that later receives lists and the click listener.
     */
    private val mAdapter: CardOperationHistoryAdapter by lazy {
        CardOperationHistoryAdapter(this@CardOperationHistoryActivity)
    }

    override fun createObserver() {
        // The pair's second part is the view state; its first part is read only in the Refresh
        // branch, to choose how the refresh ends.
        mViewModel.cardOperationHistoryListLiveData.observe(this) { resultState ->
            when (val data = resultState.second) {
                is ViewState.Empty -> {
                    // Empty and Error are handled alike: the no-data view replaces the list, and
                    // the adapter keeps the items it already holds.
                    mBinding.mNoDataScroll.visibility = View.VISIBLE
                    mBinding.mRecyclerView.visibility = View.GONE
                }

                is ViewState.Error -> {
                    mBinding.mNoDataScroll.visibility = View.VISIBLE
                    mBinding.mRecyclerView.visibility = View.GONE
                }

                is ViewState.LoadMoreNoMore -> {
                    mBinding.mNoDataScroll.visibility = View.GONE
                    mBinding.mRecyclerView.visibility = View.VISIBLE
                    // Ends load-more and marks that no more data follows; a null list leaves the
                    // adapter's items unchanged.
                    mBinding.mRefreshLayout.finishLoadMoreWithNoMoreData()
                    data.list?.let {
                        mAdapter.submitList(it)
                    }
                }

                is ViewState.LoadMore -> {
                    mBinding.mNoDataScroll.visibility = View.GONE
                    mBinding.mRecyclerView.visibility = View.VISIBLE
                    // Ends load-more normally so further pages can still be requested.
                    mBinding.mRefreshLayout.finishLoadMore()
                    data.list?.let {
                        mAdapter.submitList(it)
                    }
                }

                is ViewState.Refresh -> {
                    mBinding.mNoDataScroll.visibility = View.GONE
                    mBinding.mRecyclerView.visibility = View.VISIBLE
                    // A true first part ends the refresh normally; false ends it with the
                    // no-more-data mark, as when the first page is already the last.
                    if (resultState.first) {
                        mBinding.mRefreshLayout.finishRefresh()
                    } else {
                        mBinding.mRefreshLayout.finishRefreshWithNoMoreData()
                    }
                    data.list?.let {
                        mAdapter.submitList(it)
                    }
                }
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty id rather than null; the id has to be set before
        // initData requests the first page.
        mViewModel.cardId = intent.getStringExtra(KEY_CARD_ID) ?: ""
    }

    override fun initView() {
        mBinding.mRecyclerView.addItemDecoration(
            ListDividerDecoration(
                DensityUtils.dpToPx(0.5),
                color = ColorResUtils.getColor(
                    this@CardOperationHistoryActivity,
                    R.attr.color_c1f1e1e1e_c1fffffff
                )
            )
        )

        mBinding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(this@CardOperationHistoryActivity, RecyclerView.VERTICAL, false)
        mBinding.mRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        // true asks for the first page, the same argument the refresh listener passes, while
        // load-more passes false.
        mViewModel.requestCardOperationHistory(true)

        CardDataTrackUtil.track("CardOperationHistoryPage_View")
    }

    override fun initListener() {
        mBinding.mRefreshLayout.setOnRefreshListener {
            mViewModel.requestCardOperationHistory(true)
        }

        mBinding.mRefreshLayout.setOnLoadMoreListener {
            mViewModel.requestCardOperationHistory(false)
        }

        mAdapter.setOnItemClickListener(object : CardOperationHistoryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemBean: CardOperationHistoryItemBean) {
                val bundle = Bundle()
                // Only non-null fields are put, so the detail route receives no key at all for a
                // missing field.
                itemBean.operationType?.let { bundle.putInt("operationType", it!!) }
                itemBean.cardNo?.let { bundle.putString("cardNo", it) }
                itemBean.cardType?.let { bundle.putString("cardType", it) }
                itemBean.createTimeMillis?.let { bundle.putLong("createTimeMillis", it) }
                itemBean.note?.let { bundle.putString("note", it) }

                // The row's data goes to this router path, not to CardOperationDetailsActivity.
                AppRouter.navigate(
                    "/flutter/wallet/cardOperationRecordDetails",
                    bundle
                )
            }
        })
    }
}
