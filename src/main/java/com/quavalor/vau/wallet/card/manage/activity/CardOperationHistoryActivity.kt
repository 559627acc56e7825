/*
 * Lists a card's operation history with pull-to-refresh and paging. initParam gives the view model
 * the card id and initView sets up the RecyclerView. initData then requests the first page. The
 * view model replies with (isFirstPage, ListUiState) pairs, and createObserver uses them to switch
 * between the list and the empty view, end the refresh or load-more indicator, and pass items to
 * the adapter. Tapping a row sends that row's fields to a Flutter route.
 */
package com.quavalor.vau.wallet.card.manage.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.card.bean.CardOperationHistoryItemBean
import com.quavalor.vau.wallet.card.manage.vm.CardOperationHistoryViewModel
import com.quavalor.vau.wallet.databinding.ActivityCardOperationHisotryBinding

import unnamed.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.manage.adapter.CardOperationHistoryAdapter
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.ListUiState
import unnamed.RouterLauncher
import unnamed.SpacingItemDecoration

/**
 * desc   : 操作记录
 */
class CardOperationHistoryActivity :
    BaseMvvmActivity<ActivityCardOperationHisotryBinding, CardOperationHistoryViewModel>() {

    companion object

    /**
     * Lazy creation means initView and initListener share one adapter instance.
     */
    private val adapter: CardOperationHistoryAdapter by lazy {
        CardOperationHistoryAdapter(this)
    }

    override fun createObserver() {
        mViewModel.cardOperationHistoryListLiveData.observe(this) {
            val isFirstPage = it.first
            // The first value of the pair records whether the request was for the first page
            // (true) or a later page.
            when (val state = it.second) {
                is ListUiState.SuccessState -> {
                    mBinding.mNoDataScroll.visibility = View.GONE
                    mBinding.mRecyclerView.visibility = View.VISIBLE
                    // A first-page success ends the refresh normally. A success for a later page
                    // ends it with the no-more-data flag, which stops further load-more.
                    if (isFirstPage) {
                        mBinding.mRefreshLayout.finishRefresh()
                    } else {
                        mBinding.mRefreshLayout.finishRefreshWithNoMoreData()
                    }
                    // If items is null, the adapter keeps its current list.
                    state.items?.let { item ->
                        adapter.submitList(item)
                    }
                }

                is ListUiState.LoadMore -> {
                    mBinding.mNoDataScroll.visibility = View.GONE
                    mBinding.mRecyclerView.visibility = View.VISIBLE
                    // A finished page that is not the last leaves load-more enabled, so the next
                    // scroll can request another page.
                    mBinding.mRefreshLayout.finishLoadMore()
                    state.items?.let { item ->
                        adapter.submitList(item)
                    }
                }

                is ListUiState.LoadMoreEnd -> {
                    mBinding.mNoDataScroll.visibility = View.GONE
                    mBinding.mRecyclerView.visibility = View.VISIBLE

                    // The last page marks the footer as having no more data, so no further page is
                    // requested.
                    mBinding.mRefreshLayout.finishLoadMoreWithNoMoreData()
                    state.items?.let { item ->
                        adapter.submitList(item)
                    }
                }

                is ListUiState.Empty -> {
                    //空布局
                    mBinding.mNoDataScroll.visibility = View.VISIBLE
                    mBinding.mRecyclerView.visibility = View.GONE
                }

                is ListUiState.ErrorState -> {
                    // An error shows the same empty view as the Empty state.
                    mBinding.mNoDataScroll.visibility = View.VISIBLE
                    mBinding.mRecyclerView.visibility = View.GONE
                }
            }
        }
    }

    override fun initData() {
        // Passing true asks for the first page. The same flag is passed on pull-to-refresh, and
        // false is passed on load-more.
        mViewModel.requestCardOperationHistory(true)
        CardDataTrackUtil.trackEvent("CardOperationHistoryPage_View")
    }

    override fun initListener() {
        //刷新
        mBinding.mRefreshLayout.setOnRefreshListener {
            // 刷新事件
            mViewModel.requestCardOperationHistory(true)
        }
        //加载更多
        mBinding.mRefreshLayout.setOnLoadMoreListener {
            // 加载更多事件
            mViewModel.requestCardOperationHistory(false)
        }
        // Only non-null fields go into the bundle, so a null field is simply absent on the
        // receiving side rather than sent as a default.
        adapter.setOnItemClickListener(object : CardOperationHistoryAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: CardOperationHistoryItemBean) {
                val bundle = Bundle()
                bean.operationType?.let {
                    bundle.putInt("operationType", it)
                }
                bean.cardNo?.let {
                    bundle.putString("cardNo", it)
                }
                bean.cardType?.let {
                    bundle.putString("cardType", it)
                }
                bean.createTimeMillis?.let {
                    bundle.putLong("createTimeMillis", it)
                }
                bean.note?.let {
                    bundle.putString("note", it)
                }
                RouterLauncher.postOpenWithBundle("/flutter/wallet/cardOperationRecordDetails", bundle)
            }
        })
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra leaves cardId as an empty string. It is set here so the request made in
        // initData already carries it.
        mViewModel.cardId = intent.getStringExtra("key_card_id") ?: ""
    }

    override fun initView() {
        // Adds a 0.5 dp divider between rows, with its colour taken from a theme attribute.
        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils2.dp(0.5), 0, ColorResolver.resolve(
                    this,
                    com.quavalor.vau.common.R.attr.color_c1f1e1e1e_c1fffffff
                )
            )
        )
        // A vertical layout that is not reversed, so the first item appears at the top.
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        mBinding.mRecyclerView.adapter = adapter
    }
}
