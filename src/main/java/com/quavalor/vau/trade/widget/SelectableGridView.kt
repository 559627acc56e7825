/*
 * Shows ChartOption items in a grid RecyclerView that cannot scroll itself and forwards item
 * clicks to an optional listener. The property initializers run in order, and then init connects
 * the list in the lazily inflated binding to this grid manager and adapter. submitList sets the
 * column count before passing data to the adapter. With no explicit count, one item gets one
 * column and three items get two. A click goes from the adapter callback to dispatchItemClick and
 * then to onItemClickListener.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.databinding.ViewSelectableGridBinding
import unnamed.ChartOption
import unnamed.SelectableItemAdapter

@StabilityInferred(parameters = 0)
class SelectableGridView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding: ViewSelectableGridBinding by lazy {
    createBinding(context, this)
  }

  private val adapter: SelectableItemAdapter = SelectableItemAdapter(context) { index, itemData ->
    dispatchItemClick(this, index, itemData)
  }
  /**
   * The RecyclerView receives this manager only once, in setupRecyclerView. Assigning a new one
   * later does not reach the list, but submitList still changes spanCount on whatever this
   * property holds.
   */
  var layoutManager: GridLayoutManager =
    object : GridLayoutManager(context, 2) {
      override fun canScrollHorizontally(): Boolean = false

      override fun canScrollVertically(): Boolean = false
    }

  private var onItemClickListener: ((itemData: ChartOption) -> Unit)? = null

  /**
   * This block must come after the adapter and layoutManager initializers, because
   * setupRecyclerView reads both and they would still be null if it ran earlier.
   */
  init {
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    binding.rvList.apply {
      layoutManager = this@SelectableGridView.layoutManager
      itemAnimator = null
      layoutAnimation = null
      isNestedScrollingEnabled = false
      setHasFixedSize(true)
      adapter = this@SelectableGridView.adapter
    }
  }

  fun setOnItemClickListener(listener: ((itemData: ChartOption) -> Unit)? = null) {
    onItemClickListener = listener
  }

  fun getCurrentList(): List<ChartOption> {
    return adapter.currentList
  }

  fun notifyItemChanged(position: Int) {
    adapter.notifyItemChanged(position)
  }

  /**
   * 提交列表到适配器，自动校正 SpanCount
   * @param newList 新的列表
   * @param spanCount 强制指定列数，若为空则根据列表长度自动计算 (len >= 2 ? 2 : 1)
   * @param dec 分割线
   */
  fun submitList(
    newList: List<ChartOption>,
    spanCount: Int? = null,
    dec: RecyclerView.ItemDecoration? = null,
  ) {
    // 1. 自动计算列数
    val finalSpanCount = spanCount ?: if (newList.size >= 2) 2 else 1

    // 2. 动态修正 LayoutManager 列数
    layoutManager.spanCount = finalSpanCount

    // Nothing here removes decorations, so each call with a non-null dec adds to the decorations
    // already on the list.
    if (dec != null) {
      binding.rvList.addItemDecoration(dec)
    }

    // 3. 提交数据
    adapter.submitList(newList)
  }

  companion object {
    @JvmStatic
    private fun createBinding(
      context: Context,
      view: SelectableGridView,
    ): ViewSelectableGridBinding {
      return ViewSelectableGridBinding.inflate(LayoutInflater.from(context), view)
    }

    @JvmStatic
    private fun dispatchItemClick(
      view: SelectableGridView,
      index: Int,
      itemData: ChartOption,
    ) {
      // The index is dropped. When no listener is set, clicks do nothing.
      view.onItemClickListener?.invoke(itemData)
    }
  }
}
