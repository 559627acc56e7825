/*
 * Shows a three-column grid of chart styles in a drawer-style settings dialog and applies the one
 * the user taps. The item list is built once from string and icon resources, with the style saved
 * in SpManager marked as selected, and the dialog's content setup attaches that list to a grid
 * adapter. A tap clears the old selection, marks the new item, redraws the grid, sends the style
 * id to the optional bridge, saves it so the next build preselects it, and closes the dialog. The
 * nested builder creates the dialog through the shared base builder.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.bean.TradingViewChartTypeBean
import com.quavalor.vau.trade.databinding.DialogTradingViewChartTypeSettingBinding
import com.torrovo.ui.R as UiR
import unnamed.BaseCouponAdapter
import unnamed.DensityUtils
import unnamed.GridSpacingItemDecoration2
import unnamed.TradingViewBridge
import unnamed.TradingViewChartTypeAdapter

@SuppressLint("ViewConstructor")
class TradingViewChartTypeSettingDialog(

    context: Context,

    private val listener: TradingViewBridge?

) : BaseDrawerTradingViewSettingDialog<DialogTradingViewChartTypeSettingBinding>(
    
    context, 
    
    DialogTradingViewChartTypeSettingBinding::inflate
    
) {

    /**
     * Built on first access, which is setList in initView, so the saved style is read then; a
     * dialog instance keeps that list and does not see later changes to the stored value.
     */
    private val typeList by lazy {

        createChartTypes(

            context

        )

    }

    override fun setContentView() {

        super.setContentView()

        initView()

    }

    private fun initView() {

        // The span count 3 here has to match the GridLayoutManager below, or spacing is computed
        // for a different column count; with eight styles the grid shows rows of 3, 3 and 2.
        mContentBinding.rvChartType.addItemDecoration(

            GridSpacingItemDecoration2(

                3,

                DensityUtils.getDimensionPx(UiR.dimen.dimensions_spacing_inset_lg),

                DensityUtils.getDimensionPx(UiR.dimen.dimensions_spacing_inset_lg),

                includeEdge = false

            )

        )

        mContentBinding.rvChartType.layoutManager =

            GridLayoutManager(context, 3)

        TradingViewChartTypeAdapter().apply {

            setList(typeList)

            // Inside apply, this is the adapter itself, handed to the click handler so it can
            // redraw the grid.
            setOnItemClickListener { baseAdapter, _, position ->

                onChartTypeClicked(this, baseAdapter, position)

            }

        }.also {

            mContentBinding.rvChartType.adapter = it

        }

    }

    private fun onChartTypeClicked(

        adapter: TradingViewChartTypeAdapter,

        baseAdapter: BaseCouponAdapter<*>,

        position: Int

    ) {

        // Flags on typeList are cleared before the tapped item is marked, so the tapped item is
        // the one left selected in typeList.
        clearSelection()

        // Throws ClassCastException if the adapter ever holds items of another type.
        val type = baseAdapter.getItem(position) as TradingViewChartTypeBean

        type.isSelected = true

        adapter.notifyDataSetChanged()

        // With a null listener only the live chart update is skipped; the choice is still saved
        // and the dialog still closes.
        listener?.setChartType(type.type)

        // Saving here is what makes createChartTypes preselect this style the next time the list
        // is built.
        SpManager.saveTradingViewChartType(type.type)

        dismiss()

    }

    private fun clearSelection() {

        typeList.forEach { it.isSelected = false }

    }

    class ChartTypeDialogBuilder(activity: Activity) :
        BaseDrawerTradingViewSettingDialog.BaseDrawerSettingBuilder(activity) {

        /**
         * The dialog is built with the base builder's finalContext and callback, so the callback
         * becomes the bridge that receives the chosen style id.
         */
        override fun createDialog(context: Context): TradingViewChartTypeSettingDialog {

            return TradingViewChartTypeSettingDialog(finalContext, callback)

        }

        /**
         * Each read calls build(); the cast holds because createDialog returns this dialog type.
         */
        val dialog: TradingViewChartTypeSettingDialog

            get() = build() as TradingViewChartTypeSettingDialog

    }

    companion object {

        // Chart type ids with their label and icon; the saved type starts selected.
        private fun createChartTypes(context: Context): ArrayList<TradingViewChartTypeBean> {

            // A saved value that matches none of the ids below leaves every item unselected.
            val currentType = SpManager.getTradingViewChartType()

            // List order is display order, three per row, while type is the id sent to the bridge
            // and saved, so ids need not be consecutive or sorted; for example the third cell
            // sends 9 and the fourth sends 8.
            return arrayListOf(

                TradingViewChartTypeBean(

                    type = 0,

                    title = context.getString(LanguageR.string.bars),

                    imageId = ResourcesR.drawable.ic_bars,

                    isSelected = currentType == 0
                ),

                TradingViewChartTypeBean(

                    type = 1,

                    title = context.getString(LanguageR.string.candles),

                    imageId = ResourcesR.drawable.ic_candles,

                    isSelected = currentType == 1
                ),

                TradingViewChartTypeBean(

                    type = 9,

                    title = context.getString(LanguageR.string.hollow_candles),

                    imageId = ResourcesR.drawable.ic_hollow_candles,

                    isSelected = currentType == 9
                ),

                TradingViewChartTypeBean(

                    type = 8,

                    title = context.getString(LanguageR.string.heikin_ashi),

                    imageId = ResourcesR.drawable.ic_heikin_ashi,

                    isSelected = currentType == 8
                ),

                TradingViewChartTypeBean(

                    type = 2,

                    title = context.getString(LanguageR.string.line),

                    imageId = ResourcesR.drawable.ic_line,

                    isSelected = currentType == 2
                ),

                TradingViewChartTypeBean(

                    type = 3,

                    title = context.getString(LanguageR.string.area),

                    imageId = ResourcesR.drawable.ic_area,

                    isSelected = currentType == 3
                ),

                TradingViewChartTypeBean(

                    type = 10,

                    title = context.getString(LanguageR.string.baseline),

                    imageId = ResourcesR.drawable.ic_baseline,

                    isSelected = currentType == 10
                ),

                TradingViewChartTypeBean(

                    type = 12,

                    title = context.getString(LanguageR.string.high_low),

                    imageId = ResourcesR.drawable.ic_hilo,

                    isSelected = currentType == 12
                )
            )
        }

    }

}
