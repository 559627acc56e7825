/*
 * Shows the user's watch-list symbols, held in the shared optionalList of VAUSdkUtils, and lets
 * the user reorder them, pin one to the top, select some and delete them. Every edit changes that
 * shared list in place. It then calls refreshAdapter to redraw the rows, and
 * mPresenter.updOptionalProd saves the new list. A drag can start only from the adapter's
 * long-click callback, which stores moveFromIndex before calling startDrag; onMove stores
 * moveToIndex, and clearView compares the two to decide whether to save. itemSelectedCount tracks
 * the isOptionSelected flags and drives the delete button and the select-all checkbox, while
 * EventBus carries refresh tags in and out.
 */
package cn.com.torrovo.trade.fragment.managesymbols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.trade.adapter.OptionalSelectedRecyclerAdapter
import cn.com.torrovo.trade.model.StMySymbolsModel
import cn.com.torrovo.trade.presenter.StMySymbolsContract
import cn.com.torrovo.trade.presenter.StMySymbolsPresenter
import kotlinx.android.synthetic.main.fragment_my_symbols.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections

class StMySymbolsFragment : BaseFrameFragment<StMySymbolsPresenter, StMySymbolsModel>(), StMySymbolsContract.View {

    /**
     * Counts the rows whose isOptionSelected flag is set, but the count is never recomputed from
     * the list, so every path that changes the flags also sets or adjusts this value by hand.
     */
    var itemSelectedCount = 0
    /**
     * Built over optionalList, so the rows change only after one of the notify calls made here or
     * in refreshAdapter.
     */
    private var onAdapter:OptionalSelectedRecyclerAdapter?=null
    /**
     * Kept as a field so that the adapter's long-click listener can call startDrag on it.
     */
    var itemTouchHelper:ItemTouchHelper?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_symbols, container, false)
    }

    override fun initParam() {
        super.initParam()
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The list is shared, so selection flags left over from earlier use are cleared together
        // with the counter.
        itemSelectedCount = 0
        for ( i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
            VAUSdkUtils.getInstance().optionalList[i].isOptionSelected = false
        }
    }

    override fun initView() {
        super.initView()
        tvNoDataNext.visibility=View.GONE
        tvNoDataTitle.text=getString(R.string.no_symbols)
        ifvNoDataIcon.setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(),R.attr.iconNoRecordsFound))
        onRecyclerView.layoutManager = LinearLayoutManager(context)
        onRecyclerView.setHasFixedSize(true)
        onRecyclerView.isNestedScrollingEnabled = false
        onAdapter = OptionalSelectedRecyclerAdapter(
            requireContext(),
            VAUSdkUtils.getInstance().optionalList
        )
        onRecyclerView.adapter = onAdapter
        onRecyclerView.setEmptyView(slNoDataTheme)
        // The bottom edit bar appears only when there are symbols; refreshAdapter applies the same
        // rule after each change.
        rl_edit_bottom.visibility=
            if (VAUSdkUtils.getInstance().optionalList.size != 0) View.VISIBLE else View.GONE

        val callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
            //用于设置滑动的方向
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // A grid layout allows drags in all four directions and a list layout only up and
                // down. Swipe flags are 0 in both cases, so ItemTouchHelper starts no swipe and
                // onSwiped stays empty.
                return if (recyclerView.layoutManager is GridLayoutManager) {
                    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    val swipeFlags = 0
                    makeMovementFlags(dragFlags, swipeFlags)
                } else {
                    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    val swipeFlags = 0
                    makeMovementFlags(dragFlags, swipeFlags)
                }
            }
            //拖拽回调函数
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val fromPositions = viewHolder.adapterPosition
                val toPositions = target.adapterPosition
                // Moves the item by swapping neighbours one step at a time, so the others keep
                // their order. From 1 to 3 swaps (1,2) then (2,3), and items 2 and 3 shift up to 1
                // and 2; from 3 to 1 swaps (3,2) then (2,1).
                if(fromPositions<toPositions){
                    for (i in fromPositions until toPositions){
                        Collections.swap(VAUSdkUtils.getInstance().optionalList, i, i + 1)
                    }
                }else{
                    for (i in fromPositions downTo toPositions+1){
                        Collections.swap(VAUSdkUtils.getInstance().optionalList, i, i - 1)
                    }
                }
                // Overwritten on each step of the drag, so when the drag ends it holds the final
                // drop position.
                mPresenter.netBean.moveToIndex=toPositions
                onAdapter?.notifyItemMoved(fromPositions,toPositions)
                return true
            }
            // With long-press drag off, a drag begins only through startDrag in
            // onItemEditLongClickListener, which first stores the start index and symbol.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // While a row is held, its background alpha is 25 when the drag started at an
                    // even index and 200 when odd; for example, moveFromIndex 3 gives 200.
                    viewHolder?.itemView?.background?.alpha = if(mPresenter.netBean.moveFromIndex%2==0) 25 else 200
                }
                super.onSelectedChanged(viewHolder, actionState)
            }
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Saves only when the drop position differs from the start. Dragging row 2 away
                // and back to 2 leaves both indexes at 2, so no update is sent.
                if(mPresenter.netBean.moveFromIndex!=mPresenter.netBean.moveToIndex){
                    mPresenter.updOptionalProd()
                }
                // Rebinds every row after the drop, so the positions handed to the click listeners
                // match the reordered list again.
                refreshAdapter()
            }
            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return true
            }
        }
        itemTouchHelper= ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(onRecyclerView)
    }

    override fun initListener() {
        super.initListener()
        onAdapter?.setOnItemClickListener(object : OptionalSelectedRecyclerAdapter.OnItemClickListener{
            override fun onItemEditLongClickListener(holder: RecyclerView.ViewHolder, position: Int) {
                // getOrNull with an empty-string fallback keeps an out-of-range position from
                // throwing here.
                mPresenter.netBean.moveFromNameEn = VAUSdkUtils.getInstance().optionalList.getOrNull(position)?.symbol ?:""
                mPresenter.netBean.moveFromIndex=position
                itemTouchHelper?.startDrag(holder)
            }

            override fun onItemToTopClickListener(holder: RecyclerView.ViewHolder, position: Int) {
                // Pins a symbol by taking it out and inserting it at index 0; the update is sent
                // even when the item was already first.
                val data = VAUSdkUtils.getInstance().optionalList[position]
                VAUSdkUtils.getInstance().optionalList.removeAt(position)
                VAUSdkUtils.getInstance().optionalList.add(0, data)
                mPresenter.updOptionalProd()
                refreshAdapter()
            }

            override fun onItemCheckBoxClickListener(holder: RecyclerView.ViewHolder, position: Int) {
                // Reads the state from the row's checkbox instead of flipping the flag. Checking
                // raises the count, and when it reaches the list size the select-all box is
                // ticked; with 3 symbols, the third check makes it 3 and ticks it. Unchecking
                // always clears select-all.
                val b=holder.itemView.findViewById<CheckBox>(R.id.cb_select).isChecked
                if (b) {
                    VAUSdkUtils.getInstance().optionalList[position].isOptionSelected=true
                    itemSelectedCount++
                    if (itemSelectedCount == VAUSdkUtils.getInstance().optionalList.size) {
                        cb_select_all.isChecked=true
                    }
                } else {
                    VAUSdkUtils.getInstance().optionalList[position].isOptionSelected=false
                    itemSelectedCount--
                    cb_select_all.isChecked=false
                }
                // Stops the counter from going below zero, for example after an uncheck when the
                // count was already 0.
                if (itemSelectedCount < 0) {
                    itemSelectedCount = 0
                }
                changeDeleteBtnState()
            }
        })
        ll_edit.setOnClickListener(this)
        ll_edit_delete.setOnClickListener(this)
        ll_edit_select_all.setOnClickListener(this)
        cb_select_all.setOnClickListener {
            // When this listener runs, the widget has already toggled isChecked, so the new state
            // decides whether every flag is set and the count becomes the list size, or everything
            // is cleared to 0.
            val b = cb_select_all.isChecked
            if (b) {
                itemSelectedCount = VAUSdkUtils.getInstance().optionalList.size
                for ( i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                    VAUSdkUtils.getInstance().optionalList[i].isOptionSelected = true
                }
            } else {
                itemSelectedCount = 0
                for ( i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                    VAUSdkUtils.getInstance().optionalList[i].isOptionSelected = false
                }
            }
            changeDeleteBtnState()
            refreshAdapter()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.ll_edit->{
                // Entering or leaving edit mode drops any selection, toggles the bottom bar and
                // switches the adapter's edit display.
                itemSelectedCount=0
                for ( i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                    VAUSdkUtils.getInstance().optionalList[i].isOptionSelected=false
                }
                rl_edit_bottom.visibility=if(rl_edit_bottom.visibility==View.VISIBLE) View.GONE else View.VISIBLE
                onAdapter?.showEditItemChange()
                changeDeleteBtnState()
                refreshAdapter()
            }
            R.id.ll_edit_select_all->{
                // A tap on the surrounding row does not toggle the checkbox, so it is toggled here
                // and then handled the same way as the checkbox listener.
                cb_select_all.isChecked = !cb_select_all.isChecked
                if (cb_select_all.isChecked) {
                    itemSelectedCount = VAUSdkUtils.getInstance().optionalList.size
                    for ( i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                        VAUSdkUtils.getInstance().optionalList[i].isOptionSelected=true
                    }
                } else {
                    itemSelectedCount = 0
                    for ( i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                        VAUSdkUtils.getInstance().optionalList[i].isOptionSelected=false
                    }
                }
                changeDeleteBtnState()
                refreshAdapter()
            }
            R.id.ll_edit_delete->{
                if (itemSelectedCount > 0) {
                    itemSelectedCount = 0
                    // Runs from the end toward the start, so each removeAt shifts only items
                    // already visited. With 4 items and 1 and 2 selected, it removes 2 and then 1,
                    // and items 0 and 3 are never skipped.
                    for (i in VAUSdkUtils.getInstance().optionalList.size-1 downTo  0) {
                        if(VAUSdkUtils.getInstance().optionalList[i].isOptionSelected){
                            VAUSdkUtils.getInstance().optionalList[i].isOptionSelected = false
                            VAUSdkUtils.getInstance().optionalList.removeAt(i)
                        }
                    }
                    refreshAdapter()
                    mPresenter.updOptionalProd()
                    // Posts a tag to other EventBus subscribers so they can reload after the
                    // deletion.
                    EventBus.getDefault().post("refresh_add_symbols_list")
                    changeDeleteBtnState()
                }
                // Runs even when nothing was selected, so select-all is always cleared by a delete
                // tap.
                cb_select_all.isChecked=false
            }
        }
    }

    /**
     * Part of the contract view; it does a full rebind and then re-checks whether the bottom edit
     * bar should show.
     */
    override fun refreshAdapter() {
        onAdapter?.notifyDataSetChanged()
        rl_edit_bottom.visibility=if(VAUSdkUtils.getInstance().optionalList.size!=0) View.VISIBLE else View.GONE
    }

    /**
     * An orange delete button means at least one row is selected. With none selected it turns grey
     * and select-all is unticked.
     */
    private fun changeDeleteBtnState() {
        if (itemSelectedCount > 0) {
            iv_delete.setImageResource(R.mipmap.delete_orange)
            tv_delete.setTextColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
        } else {
            iv_delete.setImageResource(R.mipmap.delete_grey)
            tv_delete.setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorBottomTextMain))
            cb_select_all.isChecked=false
        }
    }

    /**
     * Delivered on the main thread because the handler touches views. Only the
     * "refresh_my_symbols_list" tag is handled; it saves the list, clears select-all and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when(tag){
            "refresh_my_symbols_list"->{
                mPresenter.updOptionalProd()
                cb_select_all.isChecked=false
                refreshAdapter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initParam, so the bus holds no reference to the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
