/*
 * Shows the shared optional-symbol list from VAUSdkUtils so the user can drag items to new
 * positions, pin an item to the top, and select items and delete them. Every change edits that one
 * list in place. The presenter's updOptionalProd() is then called and refreshAdapter() redraws the
 * rows. The selected count kept by this fragment must stay in step with each item's selected flag.
 * The presenter's net bean carries the start and end index of a drag from the edit handle, through
 * onMove, to clearView. Setup must run in order: initParam registers for events and clears
 * selections, initView builds the adapter and touch helper, and initListener wires click handlers
 * onto that adapter.
 */
package cn.com.torrovo.trade.fragment.managesymbols

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.trade.adapter.OptionalSelectedRecyclerAdapter
import cn.com.torrovo.trade.model.MySymbolsModel
import cn.com.torrovo.trade.presenter.MySymbolsContract
import cn.com.torrovo.trade.presenter.MySymbolsPresenter

import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MySymbolsFragment : BaseFrameFragment<MySymbolsPresenter, MySymbolsModel>(),
    MySymbolsContract.View {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_symbols, container, false)
    }

    /**
     * Registration is guarded so a second call cannot register twice, and it pairs with unregister
     * in onDestroy. Every item's selected flag and the counter are reset together, so selection
     * always starts empty and the two agree.
     */
    override fun initParam() {
        super.initParam()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        itemSelectedCount = 0
        for (i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
            VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(false)
        }
    }

    override fun initView() {
        super.initView()

        // The empty view has no follow-up line, only the no-symbols title and an icon taken from
        // the theme attribute.
        requireView().findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text =
            getString(R.string.no_symbols)
        //设置空数据视图
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(
            AttrResourceUtil.getInstance().getDrawable(
                requireContext(),
                R.attr.iconNoRecordsFound
            )
        )

        // With a LinearLayoutManager here, getMovementFlags below always takes the up/down branch.
        requireView().findViewById<MyRecyclerView>(R.id.onRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<MyRecyclerView>(R.id.onRecyclerView).setHasFixedSize(true)
        requireView().findViewById<MyRecyclerView>(R.id.onRecyclerView).isNestedScrollingEnabled = false
        // The adapter is given the same list instance, so the swaps, inserts and removals done
        // below show up once it is notified.
        onAdapter = OptionalSelectedRecyclerAdapter(
            requireContext(),
            VAUSdkUtils.getInstance().optionalList
        )
        requireView().findViewById<MyRecyclerView>(R.id.onRecyclerView).adapter = onAdapter
        requireView().findViewById<MyRecyclerView>(R.id.onRecyclerView)
            .setEmptyView(requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme))

        // The bottom edit bar is shown only while the list has items; refreshAdapter applies the
        // same rule after every change.
        requireView().findViewById<RelativeLayout>(R.id.rl_edit_bottom).visibility =
            if (VAUSdkUtils.getInstance().optionalList.size != 0) View.VISIBLE else View.GONE

        val itemTouchHelperCallback = object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {

                // The grid branch allows four directions, but this screen sets a linear manager,
                // so only vertical drags happen.
                return if (recyclerView.layoutManager is GridLayoutManager) {
                    //网格布局允许上下左右拖拽
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                    )
                } else {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }
            }

            // The dragged item moves by a chain of adjacent swaps, so the items between shift by
            // one instead of two items trading places. Example: dragging from 1 to 4 swaps (1,2),
            // (2,3), (3,4), which puts the item at 4 and moves the old items 2 to 4 up to
            // positions 1 to 3.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition = viewHolder.adapterPosition //得到拖动Item的原始位置
                val toPosition = target.adapterPosition //得到拖动Item的目标位置
                if (fromPosition < toPosition) {
                    //向下拖动
                    for (i in fromPosition until toPosition) {
                        Collections.swap(
                            VAUSdkUtils.getInstance().optionalList,
                            i,
                            i + 1
                        )
                    }
                } else {
                    //向上拖动
                    var i = fromPosition
                    while (i > toPosition) {
                        Collections.swap(
                            VAUSdkUtils.getInstance().optionalList,
                            i,
                            i - 1
                        )
                        i--
                    }
                }
                // onMove can fire many times in one drag, so moveToIndex ends up holding the last
                // target, which clearView compares with the start index.
                mPresenter.getNetBean()
                    .moveToIndex = toPosition
                onAdapter?.notifyItemMoved(fromPosition, toPosition)// 通知itemView移动
                return true
            }

            // Drags start only through startDrag from the edit handle, not from a long press on
            // the row.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            // No swipe flags are returned, so swiping is never enabled for these rows.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                //改变Item拖拽时的背景透明度
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Alpha follows the parity of the drag's start index, e.g. start index 2 gives
                    // 25 and start index 3 gives 200.
                    viewHolder?.itemView?.background?.alpha =
                        if (mPresenter.getNetBean().moveFromIndex % 2 == 0) 25 else 200
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            // Runs when a drag ends. The new order is sent through updOptionalProd only if the
            // drop index differs from the start index; for example, a drag from 2 that ends at 2
            // sends nothing. The list is redrawn either way.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                if (mPresenter.getNetBean()
                        .moveFromIndex != mPresenter.getNetBean().moveToIndex
                ) {
                    //更新自选商品排序
                    mPresenter.updOptionalProd()
                }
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
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper?.attachToRecyclerView(requireView().findViewById<MyRecyclerView>(R.id.onRecyclerView))
    }

    override fun initListener() {
        super.initListener()

        // onAdapter is created in initView, so initListener must run after it; if the adapter were
        // null, the safe call would attach no listener.
        onAdapter?.setOnItemClickListener(object : OptionalSelectedRecyclerAdapter.OnItemClickListener {

            // The symbol and start index are stored before the drag begins, because
            // onSelectedChanged and clearView read moveFromIndex during and after the drag.
            override fun onItemEditLongClickListener(holder: RecyclerView.ViewHolder, position: Int) {
                //编辑按钮，可以拖动这条item
                mPresenter.getNetBean()
                    .moveFromNameEn = VAUSdkUtils.getInstance().optionalList[position].symbol
                mPresenter.getNetBean().moveFromIndex = position
                itemTouchHelper?.startDrag(holder)
            }

            // Pinning removes the item and then inserts it at index 0, e.g. [A,B,C] with position
            // 2 becomes [C,A,B]. The new order is then sent and all rows redrawn.
            override fun onItemToTopClickListener(holder: RecyclerView.ViewHolder, position: Int) {
                //将这条自选商品置顶
                val itemOn = VAUSdkUtils.getInstance().optionalList[position]
                VAUSdkUtils.getInstance().optionalList.removeAt(position)
                VAUSdkUtils.getInstance().optionalList.add(0, itemOn)
                //更新自选商品置顶排序
                mPresenter.updOptionalProd()
                refreshAdapter()
            }

            override fun onItemCheckBoxClickListener(
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // The click has already toggled the row's checkbox, so its state is the new one.
                // Select-all is ticked when the count reaches the list size, e.g. the third check
                // in a three-item list. Any uncheck clears select-all.
                if (holder.itemView.findViewById<CheckBox>(R.id.cb_select).isChecked) {
                    VAUSdkUtils.getInstance().optionalList[position].setOptionSelected(true)
                    itemSelectedCount++
                    if (itemSelectedCount == VAUSdkUtils.getInstance().optionalList.size) {
                        requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = true
                    }
                } else {
                    VAUSdkUtils.getInstance().optionalList[position].setOptionSelected(false)
                    itemSelectedCount--
                    requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = false
                }
                // Keeps the counter from going below zero if uncheck events outnumber checks.
                if (itemSelectedCount < 0) {
                    itemSelectedCount = 0
                }
                changeDeleteBtnState()
            }

        })

        // These three rows are handled in onClick, with this fragment as their listener.
        requireView().findViewById<LinearLayout>(R.id.ll_edit).also { it.setOnClickListener(this) }
        requireView().findViewById<LinearLayout>(R.id.ll_edit_delete).also { it.setOnClickListener(this) }
        requireView().findViewById<LinearLayout>(R.id.ll_edit_select_all).also { it.setOnClickListener(this) }
        // The checkbox's own click has already flipped it, so isChecked is the new state. The
        // counter becomes the list size or zero to match the flags set in the loop.
        requireView().findViewById<CheckBox>(R.id.cb_select_all).setOnClickListener {
            val isChecked = requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked
            if (isChecked) {
                itemSelectedCount = VAUSdkUtils.getInstance().optionalList.size
                for (i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                    VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(true)
                }
            } else {
                itemSelectedCount = 0
                for (i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                    VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(false)
                }
            }
            changeDeleteBtnState()
            refreshAdapter()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The edit toggle clears all selections, shows or hides the bottom bar, and switches
            // the adapter's edit mode.
            R.id.ll_edit -> {
                itemSelectedCount = 0
                for (i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                    VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(false)
                }
                requireView().findViewById<RelativeLayout>(R.id.rl_edit_bottom).visibility =
                    if (requireView().findViewById<RelativeLayout>(R.id.rl_edit_bottom).visibility == View.VISIBLE) View.GONE else View.VISIBLE
                onAdapter?.showEditItemChange()
                changeDeleteBtnState()
                refreshAdapter()
            }

            // A tap on the row flips the checkbox in code, then applies the same select-all or
            // clear-all logic as the checkbox handler.
            R.id.ll_edit_select_all -> {
                requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked =
                    !requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked
                if (requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked) {
                    itemSelectedCount = VAUSdkUtils.getInstance().optionalList.size
                    for (i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                        VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(true)
                    }
                } else {
                    itemSelectedCount = 0
                    for (i in 0 until VAUSdkUtils.getInstance().optionalList.size) {
                        VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(false)
                    }
                }
                changeDeleteBtnState()
                refreshAdapter()
            }

            // Removal walks from the end so that removeAt never shifts an index still to be
            // visited. For example, with items 1 and 3 selected in a list of five, 3 is removed
            // before 1. The shortened list is redrawn, sent to the presenter, and announced on
            // EventBus so the add-symbols list can refresh. Select-all is unchecked whether or not
            // anything was deleted.
            R.id.ll_edit_delete -> {
                if (itemSelectedCount > 0) {
                    itemSelectedCount = 0
                    for (i in VAUSdkUtils.getInstance().optionalList.size - 1 downTo 0) {
                        if (VAUSdkUtils.getInstance().optionalList[i].isOptionSelected) {
                            VAUSdkUtils.getInstance().optionalList[i].setOptionSelected(false)
                            VAUSdkUtils.getInstance().optionalList.removeAt(i)
                        }
                    }
                    refreshAdapter()
                    //更新自选商品
                    mPresenter.updOptionalProd()
                    //添加自选界面刷新列表
                    EventBus.getDefault().post("refresh_add_symbols_list")
                    changeDeleteBtnState()
                }
                requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = false
            }
        }

    }

    /**
     * Rebinds every row, since deletes and drags change many positions, and hides the edit bar
     * when the list becomes empty.
     */
    override fun refreshAdapter() {
        onAdapter?.notifyDataSetChanged()
        requireView().findViewById<RelativeLayout>(R.id.rl_edit_bottom).visibility =
            if (VAUSdkUtils.getInstance().optionalList.size == 0) View.GONE else View.VISIBLE
    }

    /**
     * With one or more items selected, the delete icon and text turn orange. With none, they
     * return to grey and the theme text color, and select-all is unchecked.
     */
    private fun changeDeleteBtnState() {
        if (itemSelectedCount > 0) {
            requireView().findViewById<ImageView>(R.id.iv_delete).setImageResource(R.mipmap.delete_orange)
            requireView().findViewById<TextView>(R.id.tv_delete)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
        } else {
            requireView().findViewById<ImageView>(R.id.iv_delete).setImageResource(R.mipmap.delete_grey)
            requireView().findViewById<TextView>(R.id.tv_delete)
                .setTextColor(
                    AttrResourceUtil.getInstance()
                        .getColor(requireContext(), R.attr.colorBottomTextMain)
                )
            requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = false
        }
    }

    /**
     * Runs on the main thread. requireView throws if the fragment has no view, so this handler
     * needs the event to arrive while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "refresh_my_symbols_list" -> {
                mPresenter.updOptionalProd()
                requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = false
                refreshAdapter()
            }
        }
    }

    /**
     * Matches the registration in initParam so the bus no longer delivers events to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Number of items whose selected flag is set. The handlers keep it in step with the flags; it
     * is reset in initParam, on the edit toggle and after a delete.
     */
    var itemSelectedCount = 0
    /**
     * Created in initView and used by the edit-handle callback to start drags.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    private var onAdapter: OptionalSelectedRecyclerAdapter? = null

}
