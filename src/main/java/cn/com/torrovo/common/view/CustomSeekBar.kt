/*
 * Wraps a SeekBar and three scale labels into a picker that reports absolute values between min
 * and max. XML attributes are read once at construction. refresh then pushes the range and labels
 * into the inflated binding, and setRange calls refresh again later. Below Oreo the SeekBar has no
 * minimum, so refresh computes offset, and both the change listener and setProgress convert
 * between the bar's zero-based position and the absolute value. Only moves made by the user reach
 * the progress callback.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.util.KeyboardUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.abs
import unnamed.CustomSeekBarBinding

/**
 * 自定义SeekBar
 */
class CustomSeekBar : ConstraintLayout {

    private var min: Int = 0
    private var max: Int = 100
    private var progress: Int = min
    /**
     * These start from the declared defaults, so the labels read 0 and 100 until setRange supplies
     * others; min and max from XML do not change them.
     */
    private var minScale: String? = min.toString()
    private var maxScale: String? = max.toString()
    private var mostSelectedScale: String? = "35%"
    private var progressDrawable: Drawable? = null
    private var thumbDrawable: Drawable? = null
    /**
     * -1 means no color was given, and init then leaves the label's layout color alone.
     */
    private var mostColor: Int = -1
    /**
     * Added to the bar's raw position to get the absolute value; it is nonzero only below Oreo
     * with a positive min.
     */
    private var offset: Int = 0
    private var progressCallback: ((Int) -> Unit)? = null

    /**
     * The first access inflates the layout and attaches it to this view.
     */
    private val mBinding: CustomSeekBarBinding by lazy { inflateBinding(this) }

    private val apiAboveO by lazy { isAboveOreo() }  // API大于等于 Oreo


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        attrs?.let {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar, defStyleAttr, 0)

            min = attributes.getInt(R.styleable.CustomSeekBar_seek_min, 0)
            max = attributes.getInt(R.styleable.CustomSeekBar_seek_max, 100)
            // The default is the min just read, not the field's earlier value.
            progress = attributes.getInt(R.styleable.CustomSeekBar_seek_progress, min)

            progressDrawable = attributes.getDrawable(R.styleable.CustomSeekBar_seek_progress_drawable)
            thumbDrawable = attributes.getDrawable(R.styleable.CustomSeekBar_seek_thumb)
            mostColor = attributes.getInteger(R.styleable.CustomSeekBar_most_color, -1)

        }
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        readAttributes(context, attrs, defStyleAttr)
        refresh()

        if (progressDrawable != null) mBinding.seekBar.progressDrawable = progressDrawable
        if (thumbDrawable != null) mBinding.seekBar.thumb = thumbDrawable
        if (mostColor != -1) mBinding.tvMostSelectedScale.setTextColor(mostColor)

        mBinding.seekBar.thumbOffset = 0
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, value: Int, byUser: Boolean) {

                // Example below Oreo with min 10: a raw position of 15 becomes 25.
                val progress = value + offset

                // Changes made by refresh or setProgress are filtered out here, so the callback
                // fires only for drags and taps.
                if (byUser) {
                    progressCallback?.invoke(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Hides the soft keyboard as soon as dragging starts.
                seekBar?.let { KeyboardUtil.hideSoftInput(it) }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Reports the finished drag to Sensors Data as a click on the bar.
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
    }

    /**
     * 设置范围
     * progress为当前进度
     */
    fun setRange(
        min: Int,
        max: Int,
        progress: Int,
        minScale: String?,
        maxScale: String?,
        mostSelectedScale: String?
    ) {
        this.min = min
        this.max = max
        this.progress = progress
        this.minScale = minScale
        this.maxScale = maxScale
        this.mostSelectedScale = mostSelectedScale
        refresh()
    }

    /**
     * 设置可用性
     */
    fun setEnable(isEnable: Boolean) {
        mBinding.seekBar.isEnabled = isEnable
    }

    /**
     * 更新刻度尺
     */
    fun refresh() {
        // Invalid input (max below min, or progress outside the range) leaves the labels, the bar
        // and offset unchanged.
        if (max - min < 0) return
        if (progress < min || progress > max) return
        mBinding.tvMinScale.text = minScale
        mBinding.tvMaxScale.text = maxScale
        mBinding.tvMostSelectedScale.text = mostSelectedScale

        mBinding.seekBar.progress = progress

        if (apiAboveO) {
            offset = 0
            // API >= SDK O
            mBinding.seekBar.max = max
            mBinding.seekBar.min = min

        } else {
            // API < SDK O：没有setMin，正的最小值通过偏移量处理
            offset = abs(min)
            if (min <= 0) offset = 0

            mBinding.seekBar.max = max - offset
        }
    }

    /**
     * 修改进度
     * @param progress UI的绝对实际值
     */
    fun setProgress(progress: Int) {
        // Subtracts offset to get the bar position, floors it at 0 and animates the move. Example
        // with offset 10: 30 becomes 20, and 5 becomes 0.
        mBinding.seekBar.setProgress((progress - offset).takeIf { it >= 0 } ?: 0, true)
    }

    /**
     * 进度值变更回调
     */
    fun setProgressCallBack(callback: (Int) -> Unit) {
        // The callback receives absolute values, with offset already added.
        progressCallback = callback
    }

    companion object {

        @JvmStatic
        private fun CustomSeekBar.isAboveOreo() = Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.O

        /**
         * Inflates with the receiver's context and attaches the layout to view.
         */
        @JvmStatic
        fun CustomSeekBar.inflateBinding(view: ViewGroup): CustomSeekBarBinding {
            return CustomSeekBarBinding.inflate(
                LayoutInflater.from(context), view, true
            )
        }
    }
}
