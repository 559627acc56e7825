/*
 * Runs a full-height dialog that slides in from the right, where the user edits Fibonacci level
 * values, picks which levels are active and switches two extend toggles. setData can be called
 * before the view exists. In that case the values are parked in pendingData and applied in
 * onViewCreated. The adapter works on copies of the given points, so edits do not touch the
 * caller's list until confirm passes the adapter's list and both toggle flags to onSaveData.
 * Confirm requires at least two selected levels, and reset reloads the defaults with both toggles
 * off.
 */
package com.torrovo.kline.biz.tools.fibonacci

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.kline.R
import com.torrovo.kline.biz.common.FibonacciPoint
import com.torrovo.kline.biz.common.getDefaultFibonacciPoints
import com.torrovo.kline.databinding.VtKlineDialogFragmentFibonacciRetreatBinding
import unnamed.DimensionUtils
import unnamed.TripleCallback

class FibonacciDialog : DialogFragment() {

    private var binding: VtKlineDialogFragmentFibonacciRetreatBinding? = null
    /**
     * Toggle flags for the two extend buttons. refreshToggleButtons turns them into button
     * backgrounds, and confirm reports them.
     */
    private var leftSelected = false
    private var rightSelected = false
    /**
     * Created on first access, so it exists before initView attaches it to the list.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * Holds the latest setData arguments until the view exists. A later call before creation
     * replaces the earlier one.
     */
    private var pendingData: Triple<List<FibonacciPoint>, Boolean, Boolean>? = null

    /**
     * Receives the adapter's live list rather than a copy, along with the left and right flags.
     */
    var onSaveData: TripleCallback<MutableList<FibonacciPoint>, Boolean, Boolean, Unit>? = null

    private fun createAdapter(): FibonacciAdapter {
        return FibonacciAdapter()
    }

    /**
     * The index is the adapter position reported by FibonacciAdapter.onDataChange, and the point
     * is changed in place.
     */
    private fun updatePointValue(index: Int, value: Float) {
        adapter.data[index].also {
            it.value = value
        }
    }

    private fun onResetClick(view: View) {
        // The view exists here, so setData applies the defaults at once instead of queuing them.
        setData(getDefaultFibonacciPoints(), false, false)
        refreshToggleButtons()
    }

    private fun onConfirmClick(view: View) {
        val count = adapter.data.count { it.select }
        // Matches the adapter rule that keeps at least two selected once two are reached; this
        // also covers the case where fewer than two were ever selected.
        if (count < 2) {
            Toast.makeText(requireContext(), getString(R.string.vt_kline_fibonacci_min_selection_required), Toast.LENGTH_SHORT).show()
            return
        }
        onSaveData?.invoke(adapter.data, leftSelected, rightSelected)
        dismiss()
    }


    /**
     * The window is set to wrap its content in width and fill the height, anchored to the end edge
     * with no margins.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Dialog window customization
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            window?.run {
                // Set background drawable
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Set gravity to right side and full height
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.END
                    horizontalMargin = 0F
                    verticalMargin = 0F
                }

                // Apply animation style
                setWindowAnimations(R.style.RightSlideDialogAnimation)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = VtKlineDialogFragmentFibonacciRetreatBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Applied after initView so the adapter is attached and the binding exists for
        // refreshToggleButtons.
        pendingData?.let { (data, left, right) ->
            leftSelected = left
            rightSelected = right
            refreshToggleButtons()
            // Each point is copied so checkbox and text edits do not change the objects the caller
            // passed in.
            adapter.setData(data.map { it.copy() })
            pendingData = null
        }
    }


    fun setData(data: List<FibonacciPoint>, left: Boolean, right: Boolean) {
        // Without a view, binding would still be null, so refreshToggleButtons would fail; the
        // values wait for onViewCreated instead.
        if (!isAdded || view == null) {
            pendingData = Triple(data, left, right)
            return
        }
        leftSelected = left
        rightSelected = right
        refreshToggleButtons()
        adapter.setData(data.map { it.copy() })
    }

    private fun onRightClick(view: View) {
        rightSelected = rightSelected.not()
        refreshToggleButtons()
    }

    private fun refreshToggleButtons() {
        // Needs the binding, which is set in onCreateView. Every caller runs only after the view
        // exists.
        binding!!.run {
            // Update left button state
            if (leftSelected) {
                vtFibExtend2left.setBackgroundResource(R.drawable.vt_chart_fibonacci_btn_selected)
            } else {
                vtFibExtend2left.setBackgroundResource(R.drawable.vt_chart_fibonacci_btn_unselect)
            }

            // Update right button state
            if (rightSelected) {
                vtFibExtend2right.setBackgroundResource(R.drawable.vt_chart_fibonacci_btn_selected)
            } else {
                vtFibExtend2right.setBackgroundResource(R.drawable.vt_chart_fibonacci_btn_unselect)
            }
        }
    }

    private fun initView() {
        // Two columns, with every item taking one span.
        val manager = GridLayoutManager(requireContext(), 2)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = 1
        })
        binding!!.run {
            recyclerView.layoutManager = manager
            recyclerView.adapter = adapter
            val spacing = DimensionUtils.dp2px(12).toInt()
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Splits the horizontal gap between the two columns. With spacing 31px, column
                    // 0 gets left 0 and right 16, and column 1 gets left 15 and right 0. That
                    // gives a 31px gutter and flush outer edges.
                    val column = position % 2

                    outRect.left = column * spacing / 2
                    outRect.right = spacing - (column + 1) * spacing / 2
                    // Positions 0 and 1 form the first row, which gets no top gap; each later row
                    // is offset by the full spacing.
                    if (position >= 2) {
                        outRect.top = spacing
                    }
                }
            })
            // Text edits flow from the adapter through this callback into the copied points.
            adapter.onDataChange = { index, value -> updatePointValue(index, value) }
            vtFibExtend2left.setOnClickListener { onLeftClick(it) }
            vtFibExtend2right.setOnClickListener { onRightClick(it) }
            reset.setOnClickListener { onResetClick(it) }
            confirm.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onLeftClick(view: View) {
        leftSelected = leftSelected.not()
        refreshToggleButtons()
    }
}
