/*
 * Landscape drawer dialog for perpetual charts with three rows: countdown, inverted view and
 * coordinate type. Each row is an ItemSelectableViewBinding whose selection lives in
 * root.isSelected. That selection is shown by swapping the root background between two lazily
 * created drawables, using private binding extensions declared here. setContentView seeds the rows
 * from data, and then click handlers flip the state and report (code, selected, true) to
 * lineSelectListener. The coordinate row only reports code 7, and its label is replaced through
 * updateCoordinateTypeSubContent.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R as DrawableR
import com.quavalor.vau.trade.databinding.DialogLandDrawerPerpKchartSettingBinding
import com.quavalor.vau.trade.databinding.ItemSelectableViewBinding
import com.quavalor.vau.trade.kchart.tradingview.BaseDrawerTradingViewSettingDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R.attr
import com.torrovo.ui.R.dimen as DimenR
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.Dimens2
import unnamed.DrawableHelper
import kotlin.Function3
import unnamed.ViewUtils

@SuppressLint("ViewConstructor")
class LandDrawerPerpKChartSettingsDialog(context: Context) : BaseDrawerTradingViewSettingDialog<DialogLandDrawerPerpKchartSettingBinding>(context, DialogLandDrawerPerpKchartSettingBinding::inflate) {

    /**
     * createDialog builds from hostContext() and ignores its argument; buildDialog casts the
     * callback() result to this class and throws ClassCastException otherwise.
     */
    class Builder(activity: Activity) : BaseDrawerTradingViewSettingDialog.BaseDrawerSettingBuilder(activity) {

        override fun createDialog(context: Context): LandDrawerPerpKChartSettingsDialog {
            return LandDrawerPerpKChartSettingsDialog(hostContext())
        }

        fun buildDialog() = super.callback() as LandDrawerPerpKChartSettingsDialog
    }

    /**
     * The codes sent here are 5 countdown, 6 inverted view and 7 coordinate type; the third
     * argument is always true, because no row changes another.
     */
    private var lineSelectListener: Function3<Int, Boolean, Boolean, Unit>? = null
    /**
     * Assigned only here, so both overrides below return false.
     */
    private var needDismissReport4:Boolean = false
    private var needHandleSoftKeyboard4:Boolean = false

    /**
     * Null or empty text makes the sub text GONE so it takes no space; any other text makes it
     * visible again.
     */
    private fun ItemSelectableViewBinding.setSubContentText(text:String?) {
        if (text.isNullOrEmpty()) {
            ViewUtils.setVisibilityIfChanged(tvSubContent,View.GONE)
            return
        }
        ViewUtils.setVisibilityIfChanged(tvSubContent,View.VISIBLE)
        tvSubContent.text = text
    }

    /**
     * A null color leaves the current text color unchanged.
     */
    private fun ItemSelectableViewBinding.setSubContentColor(color: Int?) {
        color?.let {
            tvSubContent.setTextColor(color)
        }
    }

    /**
     * Created on first use from the dialog context and shared by every row, so the drawable is
     * looked up once per dialog.
     */
    private val bgSelect: Drawable by lazy {
        createSelectedBackground(context)
    }

    private val bgUnSelect: Drawable by lazy {
        createUnselectedBackground(context)
    }

    /**
     * Keeps root.isSelected and the background in step; isItemSelected reads root.isSelected, so
     * changing one without the other would make the next click flip the wrong way.
     */
    private fun ItemSelectableViewBinding.applySelectionState(selected: Boolean) {
        root.isSelected = selected
        root.setBackground(
            if (selected) bgSelect else bgUnSelect
        )
    }

    override fun isNeedDismissReport(): Boolean {
        return needDismissReport4
    }

    override fun isNeedHandleSoftKeyboard(): Boolean {
        return needHandleSoftKeyboard4
    }

    override fun setContentView() {
        super.setContentView()
        mContentBinding.run {
            // The coordinate row is always drawn selected, and its sub text gets the tertiary
            // content color.
            cbCountDown.applySelectionState(data.countdownDisplay)
            cbInvertedView.applySelectionState( data.invertedViewDisplay)
            cbCoordinateType.applySelectionState( true)
            cbCoordinateType.setSubContentColor(ColorResolver.getColorFromAttr(context, attr.contentTertiary))
            cbCountDown.setItemContent(context.getString(string.countdown))
            cbInvertedView.setItemContent(context.getString(string.inverted_view))
            // Falls back to the linear label when the lookup for data.coordinateType yields null.
            cbCoordinateType.setItemContent(context.getString(string.coordinate_type), context.getString(
                Dimens2.coordinateLangArr[data.coordinateType] ?: string.linear))

            cbCountDown.setArrowAndIcon(false)
            cbInvertedView.setArrowAndIcon(false)
            cbCoordinateType.setArrowAndIcon(true)

            // The listeners go on root, the view whose isSelected holds the state; for example,
            // clicking a selected countdown row clears it and reports (5, false, true).
            cbCountDown.root.setOnClickListener(View.OnClickListener {
                val selected = if (cbCountDown.isItemSelected()) {
                     cbCountDown.applySelectionState(false)
                    false
                }else {
                     cbCountDown.applySelectionState(true)
                    true
                }
                lineSelectListener?.invoke(5 ,selected,true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            cbInvertedView.root.setOnClickListener(View.OnClickListener {
                val selected =  if (cbInvertedView.isItemSelected()) {
                    cbInvertedView.applySelectionState(false)
                    false
                }else {
                    cbInvertedView.applySelectionState(true)
                    true
                }
                lineSelectListener?.invoke(6 ,selected,true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
            // No state change here: every click reports (7, true, true).
            cbCoordinateType.root.setOnClickListener(View.OnClickListener {
                lineSelectListener?.invoke(7, true, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
        }
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    fun setOnLineSelect(listener: Function3<Int, Boolean, Boolean, Unit>? = null) {
        this.lineSelectListener = listener
    }

    /**
     * 判断当前项是否选中
     */
    private fun ItemSelectableViewBinding.isItemSelected():Boolean{
        return root.isSelected
    }

    /**
     * Empty text hides the sub text view through setSubContentText.
     */
    fun updateCoordinateTypeSubContent(selectTitle:String){
        mContentBinding.cbCoordinateType.setSubContentText(selectTitle)
    }

    /**
     * A null hasArrow counts as false, so the arrow is hidden.
     */
    private fun ItemSelectableViewBinding.setArrowAndIcon(
        hasArrow: Boolean? = false,
    ) {
        ivArrow
            .setVisibility(
                if (hasArrow == true) View.VISIBLE
                else View.GONE,
            )

        // The same value goes to the left and right padding of tvContent, wider with an arrow
        // (inset 2xl) than without (inset lg); top and bottom padding are reset to 0.
        val paddingEnd = (
            if (hasArrow == true)
            DensityUtils.getDimensionPixelSize(DimenR.dimensions_spacing_inset_2xl)
            else
            DensityUtils.getDimensionPixelSize(DimenR.dimensions_spacing_inset_lg)
        )

        tvContent.setPadding(paddingEnd,0,paddingEnd,0)
    }

    /**
     * The default empty subContent hides the sub text view.
     */
    private fun ItemSelectableViewBinding.setItemContent(
        content: CharSequence,
        subContent: String? = "",
    ) {
        tvContent.text = content
        setSubContentText(subContent)
    }

    companion object {
        /**
         * Called only from the lazy background fields, so each runs once per dialog instance.
         */
        private fun createSelectedBackground(context: Context) = DrawableHelper.getDrawable(context, DrawableR.drawable.shape_border1_content_primary_r10)
        private fun createUnselectedBackground(context: Context) = DrawableHelper.getDrawable(context, DrawableR.drawable.shape_border1_neutral_border_r10)
    }
}
