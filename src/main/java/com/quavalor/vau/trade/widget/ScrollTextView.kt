/*
 * Shows a vertical ticker that cycles a list of strings through two stacked TextViews, sliding one
 * up out of view while the other slides in. setList stores the list and, when it has two or more
 * items, appends a copy of the first so the cycle wraps. startScroll posts toggle on a main-looper
 * handler, and each toggle fills both banners, starts two 300 ms slides and posts itself again
 * after 3200 ms. stopScroll removes the pending post, and both setList and setVisibility(GONE)
 * call it. Text size, colour and font come from XML attributes read before inflation.
 */
package com.quavalor.vau.trade.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.quavalor.vau.trade.R
import com.torrovo.ui.R as UiR
import java.lang.ref.WeakReference
import unnamed.PropertyDelegates
import unnamed.integerOrDefault
import unnamed.sp
import unnamed.toPixelSize

class ScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Translation distance in pixels for each slide; the banners move between 0 and plus or minus
     * 100 whatever the view's measured height.
     */
    private val itemHeight = 100
    private var runnable: Runnable by PropertyDelegates.create<Runnable>()
    /**
     * Runs on the main looper and holds the view weakly; here it is used only to post and remove
     * runnable, and its handleMessage does nothing.
     */
    private val handler = WeakHandler(this)
    private lateinit var banner1: AppCompatTextView
    private lateinit var banner2: AppCompatTextView

    private var items: ArrayList<String>? = null
    private var index: Int = 0
    /**
     * Filled in initXmlAttrs, with 14f.sp as the fallback; for colour and font, -1 means no value
     * was set, and applyStyle skips them.
     */
    private var textSize: Float = -1f
    private var textColor: Int = -1
    private var fontFamily: Int = -1
    /**
     * Chooses which banner takes the current item; flipped at the start of every toggle.
     */
    private var showingFirst = false
    /**
     * Stops startScroll from posting a second loop while one is running.
     */
    private var isScrolling: Boolean = false
    private var tv1StartY: Int = 0
    private var tv1EndY: Int = 0
    private var tv2StartY: Int = 0
    private var tv2EndY: Int = 0

    init {
        // Read before inflation and applyStyle, which use these values; the inflated layout
        // supplies both banners.
        initXmlAttrs(context, attrs, defStyleAttr)
        LayoutInflater.from(context).inflate(R.layout.scroll_text_layout, this).apply {
            banner1 = findViewById<AppCompatTextView>(R.id.tv_banner1)
            banner2 = findViewById<AppCompatTextView>(R.id.tv_banner2)
            items = arrayListOf()
        }
        applyStyle()
    }

    /**
     * 获取banner1的TextView实例
     *
     * @return AppCompatTextView 返回banner1的TextView实例，以便进一步操作
     */
    fun getTextView() = banner1

    /**
     * 应用文本样式
     *
     * 该方法用于设置或更改文本的样式，包括字体大小、颜色和字体族。
     * 它会自动调节文本大小以适应界面，同时支持自定义字体和颜色，以增强用户体验。
     */
    private fun applyStyle() {
        // 换算文本大小，以 sp 为单位设置文本大小和自动调节大小
        textSize.toPixelSize().also {
            // The same converted number sets the SP text size and the auto-size maximum.
            banner1.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
            banner2.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
            banner1.applyAutoSize(it)
            banner2.applyAutoSize(it)
        }

        // 设置文本颜色
        if (textColor != -1) {
            banner1.setTextColor(textColor)
            banner2.setTextColor(textColor)
        }

        // 设置自定义字体族
        if (fontFamily != -1) {
            // XML values 0 to 3 each pick a weight; any other value falls back to regular.
            val fontRes = when (fontFamily) {
                0 -> UiR.font.intertight_bold
                1 -> UiR.font.intertight_medium
                2 -> UiR.font.intertight_regular
                3 -> UiR.font.intertight_semibold
                else -> UiR.font.intertight_regular
            }
            val typelFace = ResourcesCompat.getFont(context, fontRes)
            banner1.typeface = typelFace
            banner2.typeface = typelFace
        }

        // 初始化滚动任务
        runnable = Runnable { toggle() }
    }

    private fun toggle() {
        showingFirst = !showingFirst

        // 更新索引
        if (index == items?.size.integerOrDefault() - 1) {
            // The last index holds the appended copy of the first item, so restarting at 0 here
            // wraps the sequence without a visible jump.
            index = 0
        }

        // Example with [A, B] stored as [A, B, A]: the first toggle shows A then B and leaves
        // index 1, the second shows B then A and leaves index 2, and the third resets to 0 and
        // repeats.
        if (showingFirst) {
            // 第一个显示
            if ((items?.size ?: 0) > 1) {
                if (index < (items?.size ?: 0)) {
                    // The outgoing banner gets the item at index and the incoming one the next
                    // item, and index moves up by one.
                    banner1.text = items?.getOrElse(index++) { index }.toString()
                    banner2.text = items?.getOrElse(index) { 0 }.toString()
                } else {
                    index = 0
                }
            } else {
                // With one item or none, index stays 0 and the banners keep their text while the
                // slide still runs.
                index = 0
            }
        } else {
            // 第二个显示
            if ((items?.size ?: 0) > 1) {
                if (index < (items?.size ?: 0)) {
                    banner2.text = items?.getOrElse(index++) { index }.toString()
                    banner1.text = items?.getOrElse(index) { 0 }.toString()
                } else {
                    index = 0
                }
            } else {
                index = 0
            }
        }

        // 动画：banner1 向上滚出或从底部滚入
        tv1StartY = if (showingFirst) 0 else itemHeight
        // When showingFirst is true, banner1 moves from 0 to -100 and banner2 from 100 to 0;
        // otherwise banner1 comes back from 100 to 0 and banner2 leaves from 0 to -100.
        tv1EndY = if (showingFirst) -itemHeight else 0
        ObjectAnimator.ofFloat(banner1, "translationY", tv1StartY.toFloat(), tv1EndY.toFloat())
            .setDuration(300).start()

        // 动画：banner2 从下向上滚动
        tv2StartY = if (showingFirst) itemHeight else 0
        tv2EndY = if (showingFirst) 0 else -itemHeight
        ObjectAnimator.ofFloat(banner2, "translationY", tv2StartY.toFloat(), tv2EndY.toFloat())
            .setDuration(300).start()

        // The loop keeps running until stopScroll removes the callback; the 3200 ms between
        // switches include the 300 ms slide.
        handler.postDelayed(runnable, 2800 + 400)
    }


    /**
     * 清空列表中的所有项
     *
     * 此函数用于清空当前的列表项，将其重置为空状态
     * 它通过调用items?.clear()方法来实现这一目的
     * 使用items?作为调用者是一种简洁的方式来检查items是否为空，如果为空则不执行任何操作
     */
    fun clearList() {
        // Clears the stored list object itself, which is the list last passed to setList.
        items?.clear()
    }

    /**
     * 初始化XML属性方法
     *
     * 该方法的主要目的是从资源文件中检索自定义属性，并将其应用于对象
     * 它允许开发人员通过XML配置文件来设置文本的大小、颜色和字体族
     *
     * @param context 当前上下文对象，用于访问资源
     * @param attrs 属性集合，来自XML标签的属性
     * @param defStyleAttr 默认风格属性ID（未使用）
     */
    fun initXmlAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ScrollTextView)
        typedArray.apply {
            textSize =
                getDimension(R.styleable.ScrollTextView_scroll_text_size, 14f.sp)
            textColor = getColor(R.styleable.ScrollTextView_scroll_text_color, -1)
            fontFamily = getInt(R.styleable.ScrollTextView_scroll_font_family, fontFamily)
        }.recycle()
    }

    /**
     * 应用自动大小设置到TextView
     * 
     * 此函数用于自动调整TextView的字体大小，以适应其容器的可用空间
     * 它通过设置文本的自动大小策略来实现此功能，确保文本能够在不同大小的视图中正确显示
     * 
     * @param maxTextSize 文本的最大尺寸，单位为 sp
     */
    fun AppCompatTextView.applyAutoSize(maxTextSize: Int) {
        // 均匀自动缩放：最小 6sp，最大 maxTextSize，步长 1sp
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this,
            6,
            maxTextSize,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    /**
     * 设置列表数据
     * 
     * 该方法接收一个字符串类型的ArrayList，并将其赋值给类的成员变量items
     * @param list 字符串类型的ArrayList，包含需要设置的列表数据
     */
    fun setList(list: ArrayList<String>) {
        // 停止当前的滚动操作，以准备设置新的列表数据
        stopScroll()
        // 清空当前的列表数据，为新的数据集合做准备
        clearList()
        // 将新的列表数据赋值给items成员变量
        items = list
        // 判断列表长度是否大于1，如果大于1则添加重复的第一个元素
        if (list.size > 1) {
            // The caller's list is kept by reference and grows by one, so [A, B] becomes [A, B,
            // A]; a one-item list stays as it is and will not scroll.
            list.add(element = list[0])
        }
    }

    override fun setVisibility(visibility: Int) {
        // Only GONE stops the loop; INVISIBLE leaves the toggles posting.
        if (visibility == View.GONE) {
            stopScroll()
        }
        super.setVisibility(visibility)
    }

    fun startScroll() {
        // Set initial text
        banner1.text = items?.getOrNull(0)
        if (items?.size.integerOrDefault() > 1) {
            if (!isScrolling) {
                isScrolling = true
                handler.postDelayed(runnable, 2800 +400)
            }
        } else {
            // With fewer than two items, no switch is scheduled.
            isScrolling = false
        }
    }

    fun stopScroll() {
        handler.removeCallbacks(runnable)
        isScrolling = false
    }

    class WeakHandler(view: View) : Handler(Looper.getMainLooper()) {
        var viewRef: WeakReference<View> = WeakReference<View>(view)

        override fun handleMessage(msg: Message) {}
    }

}
