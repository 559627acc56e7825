/*
 * Builds a vertical, centered empty-state view with an icon, a message and an optional bottom
 * button, configured from XML attributes. Construction inflates the layout, requests the theme's
 * default no-data image through ImageLoader2 and sets the hint message. For non-empty button text
 * it reveals the button, and afterwards it sets any XML icon directly on the image view. The child
 * views are public, so callers can adjust them beyond the setters.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.quavalor.vau.common.R
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.ImageLoader2
import unnamed.ViewUtils

class NoDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    public lateinit var iconView: ImageView
    public lateinit var messageView: TextView
    public var bottomButtonView: TextView? = null


    private var hintMessage: String? = ""
    private var bottomButtonText: String? = ""
    public var icon:Drawable? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NoDataView).apply {
            hintMessage = getString(R.styleable.NoDataView_ndv_hintMessage)
            bottomButtonText = getString(R.styleable.NoDataView_ndv_bottomButtonText)
            icon= getDrawable(R.styleable.NoDataView_ndv_icon)
            initView()
            recycle()

        }
    }

     /**
      * Inflating attaches to this view, so calling this again adds another copy of the layout; it
      * is meant to run once from init.
      */
     fun initView() {
        inflate(context, R.layout.layout_no_data_view, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        iconView = findViewById(R.id.ivIconNd)
        ImageLoader2.load(context,ColorResolver.resolveAttrResId(context, R.attr.imgNoDataBase), iconView)

        messageView = findViewById<TextView>(R.id.tvMsgNd).apply {
            text = hintMessage ?: ""
        }


        updateBottomButton(bottomButtonText)
        icon?.run {
            iconView.setImageDrawable(this)
        }
    }


    /**
     * The first non-empty text makes viewStubBottomBtn visible, then finds tvBottomBtn and sets
     * its semi-bold typeface once. Empty or null text only clears an already found button's text.
     */
    fun updateBottomButton(buttonText: String?) {
        if (!TextUtils.isEmpty(buttonText)) {
            if (bottomButtonView == null){
                val viewStubBottomBtn= findViewById<View>(R.id.viewStubBottomBtn)
                viewStubBottomBtn.visibility = View.VISIBLE
                bottomButtonView  = findViewById(R.id.tvBottomBtn)
                bottomButtonView?.run {
                    ViewUtils.setSemiBoldTypeface(this)
                }

            }
            bottomButtonView?.text = buttonText

        }else{
            bottomButtonView?.text = buttonText
        }

    }


    fun setHintMessage(hintMessage: String?) {
        messageView.text = hintMessage ?: ""
    }

    /**
     * Sets the image directly instead of going through ImageLoader2.
     */
    fun setIconResource(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    /**
     * Horizontal-only centering lets content start just below the new top padding instead of being
     * centered vertically. The argument is in dp and converted to pixels by DensityUtils2.dp2px.
     */
    fun setPaddingTop(paddingTopDp:Int){
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(paddingLeft,DensityUtils2.dp2px(paddingTopDp),paddingRight,paddingBottom)
    }

}
