/*
 * A RecyclerView that limits its measured width and height to the values of the limit_maxWidth and
 * limit_maxHeight XML attributes. The constructor reads both attributes once. onMeasure first lets
 * RecyclerView measure normally, then clamps the result.
 */
package cn.com.torrovo.common.view.system

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R

/**
 * 设置最大高度的RecyclerView
 */
class MaxLimitRecyclerView : RecyclerView {

    /**
     * Starts at 0 and stays 0 when the attribute is not set in XML.
     */
    private var maxHeight = 0
    private var maxWidth = 0
    val mContext: Context
    val attrs : AttributeSet?


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?,
                defStyle: Int
    ) : super(context, attrs, defStyle){
        mContext = context
        this.attrs = attrs
        // mContext must be assigned before this call, because readStyledAttrs obtains the
        // attributes through it.
        readStyledAttrs(attrs)
    }


    private fun readStyledAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            //上下文获取位置属性列表
            //使用 try...finally 就是为了不管怎样一定要回收array
            var array: TypedArray? = null
            try {
                array = mContext.obtainStyledAttributes(
                    attrs,
                    R.styleable.MaxLimitRecyclerView
                )
                // The hasValue check means the -1 fallback is never read, so an unset attribute
                // leaves the field at 0.
                if (array.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxHeight)) {
                    maxHeight =
                        array.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxHeight,-1)
                }

                if (array.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxWidth)) {
                    maxWidth =
                        array.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxWidth,-1)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                array?.recycle()
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The super call must come first, because the clamping reads measuredWidth and
        // measuredHeight from it.
        super.onMeasure(widthSpec, heightSpec)
        if(maxHeight>=0 || maxWidth >=0) {//限制高度,其实只要判断 maxHeight>0就可以了
            var height = measuredHeight
            var width = measuredWidth
            // Example: a list measured at 900px with maxHeight 600 is reported as 600, while one
            // measured at 400 stays 400.
            if (measuredHeight > maxHeight)
                height = maxHeight
            if(measuredWidth > maxWidth)
                width = maxWidth
            setMeasuredDimension(width,height)
        }
    }
}
