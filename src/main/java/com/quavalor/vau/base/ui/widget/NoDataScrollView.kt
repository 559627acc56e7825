/*
 * Shows an empty-state message inside a NestedScrollView so it can scroll when space is short. The
 * init block reads hint text, bottom button text and an icon from XML. initView then inflates the
 * layout, sets the theme's default image and the message, and passes the button text to
 * updateBottomButton. An XML icon then replaces the default image. Clicks are wired through
 * setBottomBtnViewClickListener, which acts only on a button view that updateBottomButton has
 * already looked up.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.quavalor.vau.common.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ColorResolver

class NoDataScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * XML values kept only until initView applies them.
     */
    private var hintMessage: String? = ""
    private var bottomButtonText: String? = ""
    private lateinit var iconView: ImageView
    private var titleView: TextView? = null
    private lateinit var messageView: TextView
    private var icon: Drawable? = null
    init {
        context.obtainStyledAttributes(attrs, R.styleable.NoDataScrollView).apply {
            hintMessage = getString(R.styleable.NoDataScrollView_ndsv_hintMessage)
            bottomButtonText =
                getString(R.styleable.NoDataScrollView_ndsv_bottomButtonText)
            icon = getDrawable(R.styleable.NoDataScrollView_ndsv_icon)
            initView()
            recycle()
        }
    }

    private fun initView() {
        inflate(context, R.layout.layout_no_data_scroll_view, this)
        iconView = findViewById(R.id.ivIconNd)
        iconView.setImageResource( ColorResolver.resolveAttrResId(context, R.attr.imgNoDataBase))
        titleView = findViewById(R.id.tvTitleNd)

        messageView = findViewById<TextView>(R.id.tvMsgNd).apply {
            text = hintMessage ?: ""
        }
        updateBottomButton(bottomButtonText)
        icon?.run {
            iconView.setImageDrawable(this)
        }
    }

    private var bottomButtonView: TextView? = null


    /**
     * With non-empty text, the first call makes tvNextNd visible and looks up the button; later
     * calls reuse that lookup. Empty or null text only clears an already found button's text and
     * leaves it visible.
     */
    fun updateBottomButton(buttonText: String?) {
        if (!TextUtils.isEmpty(buttonText)) {
            if (bottomButtonView == null){
                findViewById<View>(R.id.tvNextNd).visibility = View.VISIBLE
                bottomButtonView  = findViewById(R.id.tvBottomBtn)
                bottomButtonView?.text = buttonText
            }else{
                bottomButtonView?.text = buttonText
            }
            bottomButtonView?.visibility = View.VISIBLE
        }else{
            bottomButtonView?.text = buttonText
        }

    }


    /**
     * Runs the callback, which may be null, and then passes the clicked view to
     * SensorsDataAutoTrackHelper.
     */
    private fun handleBottomButtonClick(
        bottomButtonClickListener: (() -> Unit)?,
        view: View
    ) {
        bottomButtonClickListener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Null shows as empty text.
     */
    fun setHintMessage(hintMessage: String?) {
        messageView.text = hintMessage ?: ""
    }

    /**
     * 点击事件
     */
    fun setBottomBtnViewClickListener(listener: (() -> Unit)? = null) {
        // Does nothing if no button has been looked up yet. A null listener still installs a
        // handler that only tracks the click.
        this@NoDataScrollView.bottomButtonView?.run {
            setOnClickListener { handleBottomButtonClick(listener, it) }
        }
    }
}
