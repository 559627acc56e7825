/*
 * Wraps an empty-state view inflated from a layout and forwards its setters to that view, or to
 * the root layout and guideline found beside it. The init block reads an optional icon from XML
 * before inflating. initView then shows the theme's default no-data image and swaps in that icon
 * when one was given. Every setter uses a safe call, so if the layout lacks one of the looked-up
 * ids, that setter does nothing.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.quavalor.vau.common.R
import com.torrovo.ui.component.AuButton.AuButtonVariant
import com.torrovo.ui.component.AuXmlEmptyView
import unnamed.ColorResolver

class NoDataComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var emptyView: AuXmlEmptyView? = null
    private var rootLayout: ConstraintLayout? = null
    private var guideline: Guideline? = null
    /**
     * Applied only inside initView during construction; assigning it later does not change the
     * shown image.
     */
    var icon: Drawable? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NoDataComponentView).apply {
            icon = getDrawable(R.styleable.NoDataComponentView_ndcv_icon)
            // The icon is read before this call because initView uses it.
            initView()
            recycle()
        }
    }

    private fun initView() {
        inflate(context, R.layout.layout_no_data_component_view, this)
        emptyView = findViewById(R.id.auEmptyView)
        rootLayout = findViewById(R.id.noDataRoot)
        guideline = findViewById(R.id.guideline)
        // The theme attribute resolves to a drawable resource id, giving the default image that a
        // non-null icon replaces below.
        emptyView?.setIcon(ColorResolver.resolveAttrResId(context, R.attr.imgNoDataBase))
        icon?.let {
            emptyView?.setIconDrawable(it)
        }
    }


    fun setButtonsVisible(isShow: Boolean) {
        emptyView?.setButtonsVisible(isShow)
    }

    /**
     * 设置中间按钮
     */
    fun setPrimaryButtonText(
        text: String,
        variant: AuButtonVariant = AuButtonVariant.NEUTRAL,
        onClick: () -> Unit
    ) {
        emptyView?.setPrimaryButton(text, variant, onClick)
    }

    fun setSecondaryButtonText(
        text: String,
        variant: AuButtonVariant = AuButtonVariant.NEUTRAL_LIGHTER,
        onClick: () -> Unit
    ) {
        emptyView?.setSecondaryButton(text, variant, onClick)
    }

    /**
     * Colors the inflated root layout, not this outer view.
     */
    fun setNoDataBackground(@ColorInt color: Int) {
        this.rootLayout?.setBackgroundColor(color)
    }

    fun setTitleText(title:String){
        emptyView?.setTitle(title)
    }

    fun setMessage(message: String) {
        emptyView?.setMessage(message)
    }

    fun setIconVisible(visible: Boolean) {
        emptyView?.setIconVisible(visible)
    }

    /**
     * Takes a fraction of the parent size, such as 0.3f for 30%.
     */
    fun setGuidePercent(guidePercent: Float) {
        this.guideline?.setGuidelinePercent(guidePercent)
    }


    fun setEmptyImg(resId: Int) {
        emptyView?.setIcon(resId, null)
    }

    fun setEmptyImg(resId: Int, tint: Int?){
        emptyView?.setIcon(resId, tint)
    }

    /**
     * Pixels, not sp; convert before calling.
     */
    fun setMessageSize(sizePx: Float){
        emptyView?.setMessageSizePx(sizePx)
    }

    fun setTitleSize(sizePx: Float){
        emptyView?.setTitleSizePx(sizePx)
    }
}
