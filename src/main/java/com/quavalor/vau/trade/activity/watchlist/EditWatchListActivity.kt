/*
 * Runs a screen for editing a watch list: it shows the view model's list in a RecyclerView, lets
 * rows be reordered by long-press drag or deleted, and swaps to an empty view when the view model
 * reports error or empty. The base-class hooks split the setup: initParam hands the intent extras
 * to the view model, initView builds the list, drag helper and fade-in, initListener wires item
 * clicks, initData loads data and createObserver subscribes to LiveData and flows. The drag
 * callback and DragShadowDecoration share dragViewHolder, so the dragged row gets a shadow above
 * and below it. In perpetual mode the list follows the perpetual module's state, and finish
 * reports whether the list is empty; otherwise each spot watch-list change triggers a reload.
 */
package com.quavalor.vau.trade.activity.watchlist

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeActivityEditWatchListBinding
import com.quavalor.vau.trade.viewmodel.watchlist.EditWatchListViewModel
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.CategoryNameTranslator
import unnamed.EditWatchListAdapter
import unnamed.ItemDragCallback
import unnamed.PerpEditTracker
import unnamed.ToastHelper2

class EditWatchListActivity : BaseMvvmActivity<TradeActivityEditWatchListBinding, EditWatchListViewModel>() {

    /**
     * Created in setupRecyclerView; while it is null, setupItemListeners and submitList do
     * nothing, so initView has to run before listeners are wired.
     */
    private var adapter: EditWatchListAdapter? = null
    private var dragHelper: ItemTouchHelper? = null
    private var tabType: String = ""
    /**
     * Set by the drag callback to the row being dragged; while it is null, DragShadowDecoration
     * draws nothing.
     */
    private var dragViewHolder: RecyclerView.ViewHolder? = null
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Height in pixels of each shadow band drawn around the dragged row.
     */
    private val shadowSize by lazy {
        resources.getDimensionPixelSize(R.dimen.dimen_4)
    }

    /**
     * Perpetual editing shows a fixed title; otherwise the title comes from tabType, so initParam
     * must have set tabType first.
     */
    fun setupTitle() {
        mBinding.mHeaderBar.setTitleText(
            if (mViewModel.isPerpEdit) {
                getString(string.perpetual)
            } else {
                CategoryNameTranslator.translate(this, tabType)
            }
        )
    }

    fun setupHeaderListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
    }

    private fun setupRecyclerView() {
        val recyclerView = mBinding.mRecyclerView
        val layoutManager = WrapContentLinearLayoutManager(this).apply {
            setRecycleChildrenOnDetach(true)
        }
        recyclerView.layoutManager = layoutManager
        // Keeps up to 20 spare holders for view type 0.
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
        recyclerView.setHasFixedSize(true)
        // With no item animator, moves and removals show at once without animation.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(DragShadowDecoration())
        adapter = EditWatchListAdapter()
        mBinding.mRecyclerView.adapter = adapter
    }

    fun setupDragHelper() {
        // The callback hands drags to the view model and adapter, reports the current dragged
        // holder, and invalidates the list so the shadow is redrawn as the row moves.
        val dragCallback = ItemDragCallback(
            viewModel = mViewModel,
            adapter = adapter,
            onDragViewHolderChanged = { holder -> dragViewHolder = holder },
            onItemChanged = { mBinding.mRecyclerView.invalidate() }
        )
        dragHelper = ItemTouchHelper(dragCallback).also { helper ->
            helper.attachToRecyclerView(mBinding.mRecyclerView)
        }
    }

    fun startFadeIn() {
        fadeAnimator?.cancel()
        fadeAnimator = ObjectAnimator.ofFloat(mBinding.mRecyclerView, View.ALPHA, 0f, 1f).apply {
            duration = 350
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * The view model can refuse a drag at this position. The view may be a child such as the edit
     * icon, so the holder is looked up from the view's containing row.
     */
    fun startDrag(view: View, position: Int) {
        if (!mViewModel.markDragStart(position)) {
            return
        }
        val holder = mBinding.mRecyclerView.findContainingViewHolder(view) ?: return
        dragHelper?.startDrag(holder)
    }

    override fun createObserver() {
        observeErrorOrEmpty()
        observeRemovedToast()
        launchCollectors()
    }

    /**
     * Because the header's back icon calls finish, that path also sends the perpetual report: 1 if
     * the list has items, 0 if not.
     */
    override fun finish() {
        if (mViewModel.isPerpEdit) {
            //上报永续自选列表是否非空
            PerpEditTracker.track(if (mViewModel.hasPerpWatchListItems()) 1 else 0)
        }
        super.finish()
    }

    override fun initData() {
        setupTitle()
        mViewModel.getDateList()
    }

    override fun initListener() {
        setupHeaderListener()
        setupItemListeners()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A missing tabType becomes the empty string; a missing productTypeTab becomes 0.
        tabType = intent.getStringExtra("tabType").orEmpty()
        mViewModel.setEntry(tabType, intent.getIntExtra("productTypeTab", 0))
    }

    override fun initView() {
        setupRecyclerView()
        setupDragHelper()
        startFadeIn()
    }

    //vm livedata
    fun observeErrorOrEmpty() {
        // Only the visibility flag of the pair is used here.
        mViewModel.isErrorOrEmptyVisible.observe(this) { (isVisible, _) ->
            if (isVisible) {
                showEmpty()
            } else {
                showList()
            }
        }
    }

    fun observeRemovedToast() {
        mViewModel.showRemovedToastLiveData.observe(this) {
            showRemovedToast()
        }
    }

    //list item action listener
    fun setupItemListeners() {
        // Long-pressing a row or its edit icon starts a drag. A long press on the delete icon is
        // consumed with no action. Other children return false, so their long press is left
        // unhandled.
        adapter?.setOnItemLongClickListener { _, view, position ->
            startDrag(view, position)
            true
        }
        adapter?.setOnItemChildLongClickListener { _, view, position ->
            when (view.id) {
                R.id.ivDel -> true
                R.id.ivEdit -> {
                    startDrag(view, position)
                    true
                }
                else -> false
            }
        }
        // Removal is by adapter position.
        adapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDel) {
                mViewModel.delItem(position)
            }
        }
    }

    //vm操作UI层
    fun showList() {
        mBinding.mRecyclerView.visibility = android.view.View.VISIBLE
        mBinding.mEmptyView.visibility = android.view.View.GONE
    }

    fun showEmpty() {
        mBinding.mRecyclerView.visibility = android.view.View.GONE
        mBinding.mEmptyView.visibility = android.view.View.VISIBLE
    }

    /**
     * Skips the toast once the activity is closing, and shows at most one per 1500 ms. For
     * example, removals at 0, 1000 and 1600 ms give toasts at 0 and 1600 only, because a skipped
     * toast does not move lastToastTime.
     */
    fun showRemovedToast() {
        if (isFinishing || isDestroyed) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastToastTime < 1500) {
            return
        }
        lastToastTime = now
        ToastHelper2.showToast(getString(string.old_removed_from_watchlist))
    }

    private var lastToastTime = 0L

    //数据Flow流到ui上，VM操作UI层
    fun launchCollectors() {
        lifecycleScope.launch {
            // The collectors start once the lifecycle reaches CREATED and are cancelled when it
            // drops below that. The perpetual-or-spot choice is read each time the block starts.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    if (mViewModel.isPerpEdit) {
                        AppContainer.perpetual()
                            .getAccountBalanceModule()
                            .state
                            .collect { event ->
                                mViewModel.onPerpWatchListEvent(event)
                            }
                    } else {
                        AppContainer.holder.spotContainer()
                            .watchListCache()
                            .watchListChanges()
                            .collect {
                                // A spot change event carries no data that is used here; it only
                                // triggers a full reload through the view model.
                                mViewModel.getDateList()
                            }
                    }
                }
                launch {
                    // Each emission replaces the adapter's items as a whole.
                    mViewModel.mAllDataList.collect { data ->
                        submitList(data)
                    }
                }
            }
        }
    }

    fun submitList(list: List<*>) {
        adapter?.setItems(list)
    }

    /**
     * The gradient is strongest at its bottom edge and is placed just above the row's top, so it
     * fades upward away from the row.
     */
    private val bottomShadow by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(SHADOW_COLOR, Color.TRANSPARENT)
        )
    }
    /**
     * The mirror of bottomShadow, placed just under the row's bottom edge and fading downward.
     */
    private val topShadow by lazy {
        GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(SHADOW_COLOR, Color.TRANSPARENT)
        )
    }

    /**
     * Cancelling the animator stops it from driving the list's alpha after the screen is gone; any
     * pending toast is cancelled too.
     */
    override fun onDestroy() {
        fadeAnimator?.cancel()
        fadeAnimator = null
        super.onDestroy()

        ToastHelper2.cancelOnMain()

    }

    inner class DragShadowDecoration : RecyclerView.ItemDecoration() {
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val holder = dragViewHolder ?: return
            // Translation is added so the shadow follows the row while it is being dragged.
            val view = holder.itemView ?: return

            // Calculate the shadow position
            val left = view.left + view.translationX
            // For example, view.top 200 and translationY -50 give top 150, so the upper band spans
            // 150 - shadowSize to 150.
            val top = view.top + view.translationY
            val right = left + view.width
            val bottom = top + view.height

            // Draw the shadows
            bottomShadow.setBounds(
                left.toInt(),
                (top - shadowSize).toInt(),
                right.toInt(),
                top.toInt()
            )
            bottomShadow.draw(c)
            topShadow.setBounds(
                left.toInt(),
                bottom.toInt(),
                right.toInt(),
                (bottom + shadowSize).toInt()
            )
            topShadow.draw(c)
        }
    }

    companion object {

        /**
         * These extra keys must match the ones read in initParam.
         */
        fun launch(context: Context, tabType: String, productTypeTab: Int = 0) {
            val intent = Intent(context, EditWatchListActivity::class.java).apply {
                putExtra("tabType", tabType)
                putExtra("productTypeTab", productTypeTab)
            }
            context.startActivity(intent)
        }

        /**
         * Starting colour of both gradients, which fade to transparent.
         */
        private const val SHADOW_COLOR: Int = 0x1F000000
    }
}
