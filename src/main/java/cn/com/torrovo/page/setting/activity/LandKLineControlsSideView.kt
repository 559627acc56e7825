/*
 * Side panel for a landscape chart that shows a drawing-tool list and, behind a view stub, a list
 * of main items with indicator data. The host supplies behaviour through the setter callbacks and
 * supplies data through the set and update methods. Clicking tvFourLevel swaps groupFirst for the
 * stub panel, and the stub's cancel control swaps them back. Each swap reports groupFirst's
 * visibility through onMainVisibleChange. tvFirstLevel and tvThirdLevel take their selected state
 * from the provider lambdas at click time rather than toggling it locally.
 */
package cn.com.torrovo.page.setting.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quavalor.vau.trade.bean.popup.DrawingBean2
import com.quavalor.vau.trade.bean.popup.MainBean
import unnamed.DrawingAdapter
import unnamed.ItemDecoration
import unnamed.LayoutSideBinding
import unnamed.LayoutStubBinding
import unnamed.LogUtil
import unnamed.MainAdapter
import unnamed.clicks
import com.quavalor.vau.business.popup.bean.IndicatorBean

class LandKLineControlsSideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "LandKLineControlsSideView"
    }

    /**
     * Every hook starts null and is read only when a click happens, so setters may be called any
     * time after construction. A null hook skips the call, and a null provider counts as false.
     */
    private var onFirstClick: (() -> Unit)? = null
    private var subSelectedProvider: (() -> Boolean)? = null
    private var mainSelectedProvider: (() -> Boolean)? = null
    private var onDrawingItemClick: ((DrawingBean2?) -> Unit)? = null
    private var onMainItemClick: ((MainBean?) -> Unit)? = null
    private var onMainVisibleChange: ((Boolean) -> Unit)? = null

    /**
     * drawingDataList is the same list instance passed to DrawingAdapter below, so
     * setDrawingDataList refills it in place rather than replacing it.
     */
    val drawingDataList = mutableListOf<DrawingBean2>()
    val mainDataList = mutableListOf<MainBean>()

    /**
     * Inflating with this as parent attaches the layout to this view; the first access happens in
     * setupViews during init.
     */
    private val bindingLazy = lazy {
        LayoutSideBinding.inflate(LayoutInflater.from(context), this)
    }

    private val binding: LayoutSideBinding
        get() = bindingLazy.value

    private val itemDecoration = ItemDecoration()

    private val drawingAdapter = DrawingAdapter(drawingDataList)

    private val mainAdapter = MainAdapter()

    /**
     * Kotlin runs property initializers in declaration order, so this block must stay below the
     * adapter and decoration fields, or setupViews would read them before they are set.
     */
    init {
        setupViews()
        bindClickListeners()
    }

    private fun setupViews() = with(binding) {
        rvDrawing.setHasFixedSize(true)
        rvDrawing.adapter = drawingAdapter
        rvDrawing.addItemDecoration(itemDecoration)
        // The main list gets its adapter and decoration only when the stub inflates, which happens
        // the first time it is made visible by tvFourLevel or showStubHideGroup.
        viewStubShowFirstLevel.setOnInflateListener { _, inflated ->
            val stubBinding = LayoutStubBinding.bind(inflated)
            stubBinding.rvMain.setHasFixedSize(true)
            stubBinding.rvMain.adapter = mainAdapter
            stubBinding.rvMain.addItemDecoration(itemDecoration)
            stubBinding.viewStubCancel.clicks {
                viewStubShowFirstLevel.isInvisible = true
                groupFirst.isVisible = true
                onMainVisibleChange?.invoke(groupFirst.isVisible)
            }
        }
        Unit
    }

    private fun bindClickListeners() = with(binding) {
        tvFirstLevel.clicks {
            tvFirstLevel.isSelected = mainSelectedProvider?.invoke() ?: false
        }
        tvSecondLevel.clicks {
            onFirstClick?.invoke()
        }
        tvThirdLevel.clicks {
            tvThirdLevel.isSelected = subSelectedProvider?.invoke() ?: false
        }
        tvFourLevel.clicks {
            // Opening the stub panel also clears the drawing selection, so no drawing tool stays
            // highlighted while the main list is shown.
            viewStubShowFirstLevel.isVisible = true
            groupFirst.isInvisible = true
            drawingAdapter.clearSelected()
            onMainVisibleChange?.invoke(groupFirst.isVisible)
        }
        drawingAdapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter as? DrawingAdapter)?.getItem(position)
            LogUtil.log(TAG, "onDrawingItemClick item:$item")
            onDrawingItemClick?.invoke(item)
            // The provider is asked only while tvThirdLevel is unselected, so once it is selected
            // it stays selected across further drawing clicks.
            if (!tvThirdLevel.isSelected) {
                tvThirdLevel.isSelected = subSelectedProvider?.invoke() ?: false
            }
            drawingAdapter.setSelectedPosition(position) // 更新指定选中位置的绘线状态
        }

        mainAdapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter as MainAdapter).getItem(position)
            onMainItemClick?.invoke(item)
            LogUtil.log(TAG, "onMainItemClick item:$item")
        }
    }

    fun setOnFirstClick(action: (() -> Unit)?) {
        this.onFirstClick = action
    }

    fun setOnDrawingItemClick(action: ((DrawingBean2?) -> Unit)?) {
        this.onDrawingItemClick = action
    }

    fun setMainSelectedProvider(action: (() -> Boolean)?) {
        this.mainSelectedProvider = action
    }

    fun setOnMainItemClick(action: ((MainBean?) -> Unit)?) {
        this.onMainItemClick = action
    }

    fun setSubSelectedProvider(action: (() -> Boolean)?) {
        this.subSelectedProvider = action
    }

    fun setOnMainVisibleChange(action: ((Boolean) -> Unit)?) {
        this.onMainVisibleChange = action
    }

    fun setMainDataAndIndicators(
        list: MutableList<MainBean>,
        mainIndicatorList: MutableList<IndicatorBean>,
        subIndicatorList: MutableList<IndicatorBean>
    ) {
        // Replaces the contents of mainDataList in place; the caller's elements are copied over,
        // so later changes to the caller's list are not seen here.
        mainDataList.clear()
        mainDataList.addAll(list)
        mainAdapter.o0(mainDataList)
        mainAdapter.setIndicators(mainIndicatorList, subIndicatorList)
    }

    /**
     * Unlike the tvFourLevel click, this neither clears the drawing selection nor calls
     * onMainVisibleChange.
     */
    fun showStubHideGroup() {
        binding.viewStubShowFirstLevel.isVisible = true
        binding.groupFirst.isInvisible = true
    }

    fun updateMainList(
        mainList: MutableList<MainBean>
    ) {
        mainAdapter.updateMainList(mainList)
    }

    fun updateSubIndicators(subIndicatorList: MutableList<IndicatorBean>) {
        mainAdapter.updateSubIndicators(subIndicatorList)
    }

    fun clearDrawingData() {
        drawingAdapter.clearSelected()
    }

    fun setDrawingDataList(list: MutableList<DrawingBean2>) {
        drawingDataList.clear()
        drawingDataList.addAll(list)
        drawingAdapter.o0(drawingDataList)
    }

    fun setSelectShowDrawView(isSelect: Boolean) {
        binding.tvThirdLevel.isSelected = isSelect
    }

    fun onDrawViewChange(
        drawName: String?,
        currentPointCount: Int?,
        totalPointCount: Int?,
        isFinish: Boolean?,
        isContinuation: Boolean?,
    ) {
        LogUtil.log(
            TAG,
            "drawViewChange drawName:$drawName,currentPointCount:$currentPointCount,totalPointCount:$totalPointCount,isFinish:$isFinish"
        )
        // Selection is cleared only for isFinish exactly true and isContinuation exactly false;
        // isFinish = true with isContinuation = null, or any isFinish other than true, leaves it
        // as is.
        if (isFinish == true) {
            if (isContinuation == false) {
                drawingAdapter.clearSelected() // 完成绘线后清除选中状态
            }
        }
    }
}
