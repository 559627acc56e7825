/*
 * Editable row for one indicator parameter, with a name, a numeric value field, a color swatch and
 * an optional check mark. setData fixes the allowed range and number type. The text watcher
 * enforces them while typing, and validateInput enforces them when the field loses focus, when a
 * tap lands outside it, or when an InputValidateEvent arrives from FlowCache while attached. The
 * swatch opens a seven-column color grid; a pick recolors the swatch and is passed to the color
 * listener, while value and check changes go to their own listeners.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.ItemIndictorViewBinding

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import unnamed.CheckState
import unnamed.ColorPickAdapter
import unnamed.DensityUtils2
import unnamed.FlowCache
import unnamed.InputValidateEvent
import unnamed.ViewRectUtils
import unnamed.setDebouncedClickListener

@SuppressLint("NotifyDataSetChanged")
open class IndictorAllItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    private var checkChangedListener: ((isChecked: Boolean) -> Unit)? = null

    /**
     * Inflated and added as this view's children during init, because initListener reads it there;
     * later accesses reuse the same binding.
     */
    val mBinding by lazy { ItemIndictorViewBinding.inflate(LayoutInflater.from(context),this) }
    //常用颜色集
    val colorResList = listOf(
        R.color.ceeeef0, R.color.ce18bf7, R.color.c83bcf7,R.color.c62e6b1, R.color.cfccaca,
        R.color.cffcab2, R.color.cffdc6c, R.color.cdcdde1, R.color.cd85cf7, R.color.c2e96ff,
        R.color.c3fc18d, R.color.cf66262, R.color.cffa279, R.color.cffd64f, com.quavalor.vau.common.R.color.ca2a6b1,
        R.color.ccf34f6, com.quavalor.vau.common.R.color.c007fff, com.quavalor.vau.common.R.color.c15b374,
        com.quavalor.vau.common.R.color.cf44040, com.quavalor.vau.common.R.color.cff8e5c,
        R.color.cffc300, com.quavalor.vau.common.R.color.c6f7686, R.color.cb617de, R.color.c0068d1, R.color.c11935f,
        R.color.cc83434, R.color.cd1744b, R.color.ccfa10a, R.color.c424a57, R.color.ca313c7,
        R.color.c005cb8, R.color.c087b4d, R.color.cae1111, R.color.cc34914, R.color.ca57f03
    )

    /**
     * Resolved color values in the same order as colorResList, so an index is valid in both lists;
     * the adapter and findColorPosition work on these values.
     */
    val columnFirstColors: List<Int> = (colorResList.map { colorRes ->
        context.getColor(colorRes)
    })

    private var colorClickListener: ((color: Int, position: Int) -> Unit)? = null
    private var textChangedListener: ((text: String) -> Unit)? = null

    //可选值最小值
    private var minValue: Number  = 1
    //可选值最大值
    private var maxValue: Number = 1000

    private val colorAdapter by lazy { ColorPickAdapter() }

    /**
     * Built on the first tap of the swatch, and the cast needs an Activity context, otherwise it
     * throws ClassCastException at that point. The 35 colors over 7 columns give 5 rows.
     */
    private val switchColorDialog by lazy {
        BottomListDialog.Builder(context as Activity)
            .setAdapter2(colorAdapter)
            .setLayoutManager(GridLayoutManager(context, 7))
            .create()
    }
    //输入框小数点后展示位数
    private var decimalPlaces = 0
    //是否可以输入小数（如0.xx）
    private var isDecimalInput = false

    private var collectJob: Job? = null
    /**
     * Main.immediate lets collected events touch the views directly, and the SupervisorJob keeps
     * one failed collection from cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(
        Dispatchers.Main.immediate)
    )

    init {
        initListener()
        colorAdapter.setList(columnFirstColors)
        // A grid pick recolors the swatch here before the external listener is called, so the
        // swatch updates even when no listener is set.
        colorAdapter.setOnColorSelectListener { item, position ->
            mBinding.cvColor.setCardBackgroundColor(item)
            colorClickListener?.invoke(item, position)
        }
    }


    private fun initListener() {
        mBinding.cbColor.setDebouncedClickListener {
            switchColorDialog.showDialog()
        }
        // Losing focus clamps the value and reports it, including focus cleared by
        // onInterceptTouchEvent.
        mBinding.etValue.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {//失去焦点
                validateInput()
            }
        }
        mBinding.etValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit; text that does not parse as a number, such as empty, a lone '.'
            // or '-', is left as typed until validation.
            override fun afterTextChanged(editable: Editable?) {
                val inputText = editable?.toString() ?: return
                val inputValue = inputText.toDoubleOrNull() ?: return

                // 首先验证数值范围
                val validText = when {
                    inputValue > maxValue.toDouble() -> maxValue.toString()
                    !isDecimalInput && inputValue < minValue.toDouble() -> minValue.toString()
                    else -> inputText
                }

                // 检查小数位数
                val finalText = if (inputText.contains(".")) {
                    val decimalPart = inputText.substringAfter(".")
                    if (decimalPart.length > decimalPlaces) {
                        val integerPart = inputText.substringBefore(".")
                        "$integerPart.${decimalPart.take(decimalPlaces)}"
                    } else {
                        validText
                    }
                } else {
                    validText
                }

                // 如果文本被修改，替换并设置光标位置
                if (finalText != inputText) {
                    editable.replace(0, editable.length, finalText)
                    mBinding.etValue.setSelection(finalText.length)
                }
            }
        })

        val ivCheck = mBinding.ivCheck
        val checkBoxExtendSize= DensityUtils2.dpToPx(10)
        // Posted so the check mark's bounds are read after layout. The enlarged rect is given to
        // the parent as a TouchDelegate, so taps near the small icon also toggle it.
        ivCheck.post {
            val touchRect = Rect()
            ViewRectUtils.getDescendantRect(ivCheck.parent as ViewGroup, ivCheck, touchRect)
            //向四周扩大勾选框的触摸命中矩形
            touchRect.inset(DensityUtils2.dpToPx(-checkBoxExtendSize), DensityUtils2.dpToPx(-checkBoxExtendSize))
            val touchDelegate = TouchDelegate(touchRect, ivCheck)
            (ivCheck.parent as ViewGroup).touchDelegate = touchDelegate
        }
        // Each tap flips the selected state and reports the new value; setData sets the state
        // without calling this listener.
        ivCheck.setDebouncedClickListener{
            it.isSelected = !it.isSelected
            checkChangedListener?.invoke(ivCheck.isSelected)
        }

    }

    /**
     * Goes through the decimal string, so the Double 0.05 becomes exactly 0.05 rather than its
     * binary expansion; a string that does not parse, such as NaN, falls back to zero.
     */
    fun scientificToPlain(value: Number): BigDecimal {
        return try {
            BigDecimal(value.toString()).stripTrailingZeros()
        } catch (e: Exception) {
            BigDecimal.ZERO
        }
    }

    /**
     * Counts digits after the first '.', e.g. "0.05" gives 4 - 1 - 1 = 2; no dot gives 0.
     */
    fun decimalPlacesOf(str: String): Int = if (str.contains(".")) {
            str.length - str.indexOf('.') - 1
        } else {
            0
        }

    /**
     * Callers must keep minValue no greater than maxValue for integer and decimal types, since
     * coerceIn below throws IllegalArgumentException otherwise.
     */
    fun setData(
        minValue: Number = 1,
        maxValue: Number = 1000,
        name: String = "",
        value: Number = 1,
        @ColorInt color: Int = context.getColor(R.color.ceeeef0),
        checkState: CheckState? = CheckState.HIDE
    ){
        this.minValue = minValue
        this.maxValue = maxValue
        // Only the type of minValue decides decimal mode. A Float or Double minimum turns both
        // bounds into BigDecimal and takes the number of shown decimals from the minimum, so 0.05
        // allows 2.
        decimalPlaces = if (minValue is Float || minValue is Double) {
            isDecimalInput = true
            this.minValue =  scientificToPlain(minValue)
            this.maxValue =  scientificToPlain(maxValue)
            decimalPlacesOf(minValue.toString())
        } else{
            isDecimalInput = false
            0
        }

        //设置名称
        mBinding.tvName.text = name
        //设置颜色
        mBinding.cvColor.setCardBackgroundColor(color)
        //设置dialog的当前选中
        colorAdapter.setSelectedPosition(findColorPosition(color))

        //根据最小值的类型限定value的范围，并确定输入类型
        val (adjustedValue, inputType) = when (this.minValue) {
            is Int, is Long -> {
                // 整数类型，限定在范围内
                value.toLong().coerceIn(minValue.toLong(), maxValue.toLong()) to
                        InputType.TYPE_CLASS_NUMBER
            }
            is BigDecimal->{
                // Float and Double bounds reach this branch because they became BigDecimal above;
                // e.g. value 3 with range 0.05..10 stays 3.0 and shows as 3.
                value.toPlainDouble().coerceIn(minValue.toDouble(), maxValue.toDouble()) to
                        (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            }
            else -> {
                // 对于其他类型，转换为字符串
                value.toString() to
                        InputType.TYPE_CLASS_NUMBER
            }
        }
        //设置输入框内容
        mBinding.etValue.inputType = inputType
        // setText runs the watcher, which trims extra decimals; showFloatPlain drops trailing
        // zeros, so 1000.0 shows as 1000.
        mBinding.etValue.setText(adjustedValue.toString().showFloatPlain())

        // A null state falls to the else branch, so the check mark shows as checked.
        when (checkState) {
            CheckState.HIDE -> {
                mBinding.ivCheck.visibility = View.GONE
            }
            CheckState.SHOW_UNCHECKED -> {
                mBinding.ivCheck.visibility = View.VISIBLE
                mBinding.ivCheck.isSelected = false
            }
            else -> {
                mBinding.ivCheck.visibility = View.VISIBLE
                mBinding.ivCheck.isSelected = true
            }
        }
    }
    /**
     * Scientific forms print in full, e.g. 1E+3 becomes 1000; text that is not a number comes back
     * unchanged.
     */
    fun String.showFloatPlain(): String {
        return try {
            BigDecimal(this)
                .stripTrailingZeros()
                .toPlainString()
        } catch (e: NumberFormatException) {
            this
        }
    }

    fun Number.toPlainDouble(): Double =scientificToPlain(this).toDouble()

    /**
     * Tries a resolved color first, then a color resource id, so either form selects the same grid
     * cell; returns -1 when neither list has it.
     */
    fun findColorPosition(color: Int): Int {
        val index = columnFirstColors.indexOf(color)
        if (index != -1) return index

        colorResList.forEachIndexed { colorIndex, colorRes ->
            if (colorRes == color) {
                return colorIndex
            }
        }
        return -1
    }

    fun setOnColorClickListener(colorClickListener: ((color: Int, position: Int) -> Unit)? = null) {
        this.colorClickListener = colorClickListener
    }

    /**
     * 设置文本变化监听器
     * @param textChangedListener 文本变化回调，参数为当前输入的文本
     */
    fun setOnTextChangedListener(textChangedListener: ((text: String) -> Unit)?) {
        this.textChangedListener = textChangedListener
    }

    fun setOnCheckChangedListener(checkChangedListener: ((isChecked: Boolean) -> Unit)?) {
        this.checkChangedListener = checkChangedListener
    }

    val editText: EditText
        get() = mBinding.etValue

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check keeps repeated attaches from starting a second collector for the same
        // view.
        if(collectJob == null){
            collectJob = scope.launch {
                FlowCache.instance.asReadOnlyFlow(InputValidateEvent::class)
                    .collect {
                        validateInput()
                    }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops events from reaching a detached view, and the next attach starts a
        // fresh collector.
        collectJob?.cancel()
        collectJob = null
        super.onDetachedFromWindow()
    }

    // 校验输入值，超出范围时修正为最小值或最大值
    private fun validateInput() {
        // Empty or unparseable text becomes the minimum. The listener then gets the final text
        // every time, even when nothing changed, and this is the only place it fires. Each setText
        // also passes through the text watcher.
        val currentText = mBinding.etValue.text
        if (!currentText.isNullOrEmpty()){
            val currentValue = mBinding.etValue.text.toString().toDoubleOrNull()
            when {
                currentValue == null -> {
                    mBinding.etValue.setText(minValue.toString())
                }
                currentValue < minValue.toDouble() -> {
                    mBinding.etValue.setText(minValue.toString())
                }
                currentValue > maxValue.toDouble() -> {
                    mBinding.etValue.setText(maxValue.toString())
                }
            }
        } else {
            // 如果输入框为空，直接设置为最小值
            mBinding.etValue.setText(minValue.toString())
        }
        textChangedListener?.invoke(mBinding.etValue.text.toString())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Raw screen coordinates are compared with the field's on-screen rect. A press outside the
        // focused field clears focus, which runs validateInput through the focus listener, and
        // hides the keyboard; the event is still passed on unconsumed.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val editText = mBinding.etValue
            if (editText.isFocused) {
                val rect = Rect()
                editText.getGlobalVisibleRect(rect)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                
                if (!rect.contains(x, y)) {
                    editText.clearFocus()
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
