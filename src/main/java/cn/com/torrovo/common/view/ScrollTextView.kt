/*
 * Cycles through a list of strings by sliding two stacked text views up past each other every 3.2
 * seconds. The constructor reads the styling attributes, inflates both views, applies the styling
 * and builds a runnable that reposts itself. setList loads the data, startScrolling shows the
 * first item and posts the runnable on a main-looper handler, and stopScrolling removes it.
 * currentIndex and isFirstVisible carry the position between runs, and isScrolling keeps
 * startScrolling from posting a second chain.
 */
package cn.com.torrovo.common.view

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
import cn.com.torrovo.R
import unnamed.AutoSizeUtils
import unnamed.FontUtils
import cn.com.torrovo.util.dp2px
import unnamed.ifNull
import unnamed.px2dp
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

class ScrollTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : androidx.appcompat.widget.LinearLayoutCompat(context, attrs, defStyleAttr) {
    private lateinit var textView1: androidx.appcompat.widget.AppCompatTextView
    private lateinit var textView2: androidx.appcompat.widget.AppCompatTextView
    private var isFirstVisible = false
    private var banner1StartY = 0
    private var banner1EndY = 0
    private var banner2StartY = 0
    private var banner2EndY = 0

    private var currentIndex = 0
    private var isScrolling = false
    /**
     * Held by reference: setList stores the caller's list and adds to it, and clearList empties
     * whatever list is currently held.
     */
    private var textList: ArrayList<String>? = arrayListOf<String>()

    private var textSize: Float = -1f
    private var textColor: Int = -1
    private var fontFamily: Int = -1

    private val scrollDistance = 100
    private var runnable: Runnable by Delegates.notNull()
    private val handler = MainHandler(this)

    init {
        // Runs after the field initializers above, so the attribute values stored here are the
        // ones setupViews applies.
        readAttributes(context, attrs, defStyleAttr)
        val view =
            LayoutInflater.from(context).inflate(R.layout.scroll_text_layout, this)
        textView1 = view.findViewById(R.id.tv_banner1)
        textView2 = view.findViewById(R.id.tv_banner2)

        setupViews()
    }

    fun getTextView(): AppCompatTextView {
        return textView1
    }
    private fun setupViews() {
        // textSize arrives in pixels from readAttributes and is converted to dp, so one value
        // serves as both the fixed size and the autosize maximum.
        val p = textSize.px2dp()
        val size = p.toFloat()
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        setAutoSize(textView1, p)
        setAutoSize(textView2, p)
        if (textColor != -1) {
            textView1.setTextColor(textColor)
            textView2.setTextColor(textColor)
        }
        if (fontFamily != -1) {
            // Ordinals 0 to 3 pick the four font weights; any other value falls back to the
            // regular weight.
            val id = when (fontFamily) {
                0 -> R.font.gilroy_bold
                1 -> R.font.gilroy_medium
                2 -> R.font.gilroy_regular
                3 -> R.font.gilroy_semi_bold
                else -> R.font.gilroy_regular
            }
            val typeface = FontUtils.getFont(context, id)
            textView1.typeface = typeface
            textView2.typeface = typeface
        }

        // Trace for [A, B, C], stored as [A, B, C, A]: successive runs show B, C, A, then
        // currentIndex reaches 3 and resets to 0, so the next run shows B. Each run writes the
        // outgoing item into the view that leaves and the next item into the view that enters.
        runnable = Runnable {
            isFirstVisible = !isFirstVisible
            // Resetting at the last slot works because that slot holds the copy of the first item,
            // so the view sliding out already shows it.
            if (currentIndex == textList?.size.ifNull()-1){
                currentIndex = 0
            }
            if (isFirstVisible) {
                if ((textList?.size ?: 0) > 1 && currentIndex < (textList?.size ?: 0)) {
                    textView1.text = textList?.getOrElse(currentIndex++) { currentIndex }.toString()
                    textView2.text = textList?.getOrElse(currentIndex) { 0 }.toString()
                } else {
                    currentIndex = 0
                }
            } else {
                if ((textList?.size ?: 0) > 1 && currentIndex < (textList?.size ?: 0)) {
                    textView2.text = textList?.getOrElse(currentIndex++) { currentIndex }.toString()
                    textView1.text = textList?.getOrElse(currentIndex) { 0 }.toString()
                } else {
                    currentIndex = 0
                }
            }
            // When isFirstVisible is true, textView1 slides from 0 to -100 (up and out) while
            // textView2 slides from 100 to 0 (in); otherwise the roles swap.
            banner1StartY = if (isFirstVisible) 0 else scrollDistance
            banner1EndY = if (isFirstVisible) -scrollDistance else 0
            ObjectAnimator.ofFloat(textView1, "translationY", banner1StartY.toFloat(), banner1EndY.toFloat()).setDuration(300).start()
            banner2StartY = if (isFirstVisible) scrollDistance else 0
            banner2EndY = if (isFirstVisible) 0 else -scrollDistance
            ObjectAnimator.ofFloat(textView2, "translationY", banner2StartY.toFloat(), banner2EndY.toFloat()).setDuration(300).start()
            handler.postDelayed(runnable, 3200)

        }

    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch the views.
     */
    class MainHandler(view: View) : Handler(Looper.getMainLooper()) {
        private var viewRef: WeakReference<View> = WeakReference(view)
        override fun handleMessage(msg: Message) {

        }
    }

    fun setList(list: ArrayList<String>) {
        stopScrolling()
        clearList()
        textList = list
        // Appends a copy of the first item so the wrap from last to first slides like any other
        // step; a single item gets no copy and does not scroll.
        if (list.size > 1) {
            list.add(list[0])
        }
    }

    fun clearList() {
        textList?.clear()
    }

    /**
     * 加载自定义属性
     */
    fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollTextView)
        textSize = typedArray.getDimension(R.styleable.ScrollTextView_scroll_text_size,14f.dp2px().toFloat())
        // -1 marks "no color", and opaque white is also -1 as an ARGB int, so a white attribute
        // leaves the layout's own color.
        textColor = typedArray.getColor(R.styleable.ScrollTextView_scroll_text_color, -1)
        fontFamily = typedArray.getInt(R.styleable.ScrollTextView_scroll_font_family, fontFamily)
        typedArray.recycle()
    }

    fun setAutoSize(
        tv: androidx.appcompat.widget.AppCompatTextView,
        autoSizeTextMaxDp: Int,
    ) {
        AutoSizeUtils.setUniformAutoSize(
            tv,
            6,
            autoSizeTextMaxDp,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )
    }


    fun startScrolling() {
        textView1.text = textList?.getOrNull(0)
        // Posts only with two or more items and only when no chain is running, so repeated calls
        // do not stack runnables.
        if ((textList?.size ?: 0) > 1) {
            if (!isScrolling) {
                isScrolling = true
                handler.postDelayed(runnable, 3200)
            }
        } else {
            isScrolling = false
        }

    }

    fun stopScrolling() {
        handler.removeCallbacks(runnable)
        isScrolling = false
    }

    /**
     * Only GONE stops the cycle; INVISIBLE keeps it running, and showing the view again does not
     * restart it.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.GONE) {
            stopScrolling()
        }
        super.setVisibility(visibility)
    }

}
