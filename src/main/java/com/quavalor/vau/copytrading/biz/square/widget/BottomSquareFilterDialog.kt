/*
 * Builds a bottom-sheet filter panel for the copy-trading square: one flat list of group titles
 * and choice chips laid out in a four-column grid, with each filter group at fixed positions in
 * the adapter's data. The selected* fields hold the current choice per group, and each select*
 * method keeps the chips' isSelected flags in step by rewriting and redrawing only that group's
 * range. Confirm passes the time index and the other choices to the listener set through
 * confirmCallback, records an analytics event and dismisses. setData restores earlier choices, and
 * updateTradingInfo replaces the trading category chips that follow the fixed 22 items.
 */
package com.quavalor.vau.copytrading.biz.square.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.copytrading.biz.strategy.adapter.StSquareFilterBean
import com.quavalor.vau.copytrading.databinding.TradeDialogBottomSquareFilterBinding
import com.quavalor.vau.language.R

import org.json.JSONObject

import unnamed.BaseDialogBuilder
import unnamed.CategoryNameTranslator
import unnamed.CommunityFilterAdapter
import unnamed.DialogContract
import unnamed.Dimens
import unnamed.FilterItemDecoration
import unnamed.Logger4
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.ShowDialogListener
import unnamed.formatLabel
import unnamed.orEmpty

@SuppressLint("ViewConstructor")
class BottomSquareFilterDialog(activity: Activity) :
    BottomDialog<TradeDialogBottomSquareFilterBinding>(activity, TradeDialogBottomSquareFilterBinding::inflate) {

    /**
     * Item types are stored in each bean and are compared with the adapter's view type, both in
     * the span lookup and in the click handler.
     */
    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_DETAIL = 2
        private const val TYPE_SELECTED = 3
    }

    /**
     * Groups match chips by the data field, not by object identity, so this bean counts as the
     * "30D" chip at position 1; its requestData "0" makes a confirm without changes send time
     * index 0.
     */
    var selectedTime: StSquareFilterBean? = StSquareFilterBean(
        TYPE_SELECTED,
        "30D",
        "0",
        requestType = "0",
        isSelected = true
    )

    /**
     * Starts on the All rating chip, which is matched to position 6 by its label text.
     */
    var selectedRating: StSquareFilterBean? = StSquareFilterBean(
        TYPE_SELECTED, activity.getString(R.string.old_all), "0", requestType = "1", isSelected = true
    )

    /**
     * Null means no filter for this group; return, risk band, win rate and trading all start
     * empty.
     */
    var selectedReturn: StSquareFilterBean? = null

    var selectedRiskBand: StSquareFilterBean? = null

    var selectedWinRate: StSquareFilterBean? = null

    var selectedTrading: StSquareFilterBean? = null

    /**
     * Optional; when null, confirm still records the event and dismisses.
     */
    private var confirmListener: ShowDialogListener? = null

    // Fixed layout: time 1..4, rating 6..9, return 11..14, risk band 16..17, win rate 19..20,
    // trading categories from 22 on (filled in by updateTradingInfo).
    private val filterAdapter: CommunityFilterAdapter by lazy {
        // Titles sit at positions 0, 5, 10, 15, 18 and 21, and the click handler and select*
        // methods rely on these indices. requestData holds the value handed to the listener, e.g.
        // the ">50%" return chip carries "0.5".
        CommunityFilterAdapter().apply {
            setFilterData(
                mutableListOf(
                    StSquareFilterBean(TYPE_TITLE, activity.getString(R.string.old_time_period)),
                    StSquareFilterBean(TYPE_SELECTED, "30D", "0", requestType = "1", isSelected = true),
                    StSquareFilterBean(TYPE_SELECTED, "90D", "1", requestType = "1"),
                    StSquareFilterBean(TYPE_SELECTED, "180D", "2", requestType = "1"),
                    StSquareFilterBean(TYPE_SELECTED, "360D", "3", requestType = "1"),
                    StSquareFilterBean(TYPE_TITLE, activity.getString(R.string.rating), showTips = true),
                    StSquareFilterBean(TYPE_SELECTED, activity.getString(R.string.old_all), "0", requestType = "6", isSelected = true),
                    StSquareFilterBean(TYPE_SELECTED, ">95".formatLabel().orEmpty(), "1", requestType = "6"),
                    StSquareFilterBean(TYPE_SELECTED, ">85".formatLabel().orEmpty(), "2", requestType = "6"),
                    StSquareFilterBean(TYPE_SELECTED, ">60".formatLabel().orEmpty(), "3", requestType = "6"),
                    StSquareFilterBean(TYPE_TITLE, activity.getString(R.string._return)),
                    StSquareFilterBean(TYPE_SELECTED, ">0%".formatLabel().orEmpty(), "0", requestType = "11"),
                    StSquareFilterBean(TYPE_SELECTED, ">50%".formatLabel().orEmpty(), "0.5", requestType = "11"),
                    StSquareFilterBean(TYPE_SELECTED, ">100%".formatLabel().orEmpty(), "1", requestType = "11"),
                    StSquareFilterBean(TYPE_SELECTED, ">500%".formatLabel().orEmpty(), "5", requestType = "11"),
                    StSquareFilterBean(TYPE_TITLE, activity.getString(R.string.risk_band), showTips = true),
                    StSquareFilterBean(TYPE_DETAIL, "<=2".formatLabel().orEmpty(), "2", requestType = "16"),
                    StSquareFilterBean(TYPE_DETAIL, "<=6".formatLabel().orEmpty(), "6", requestType = "16"),
                    StSquareFilterBean(TYPE_TITLE, activity.getString(R.string.win_rate)),
                    StSquareFilterBean(TYPE_DETAIL, ">70%".formatLabel().orEmpty(), "0.7", requestType = "19"),
                    StSquareFilterBean(TYPE_DETAIL, ">50%".formatLabel().orEmpty(), "0.5", requestType = "19"),
                    StSquareFilterBean(TYPE_TITLE, activity.getString(R.string.trading_category))
                )
            )
        }
    }

    /**
     * Created on the first tap of the Rating title, then reused.
     */
    private val ratingPopup: BottomContentDialog by lazy {
        BottomContentDialog.Builder(activity)
            .setTitleText(activity.getString(R.string.rating))
            .setContent6(activity.getString(R.string.the_rating_is_the_win_return_number_risk_the_strategy))
            .create()
    }

    private val riskBandPopup: BottomContentDialog by lazy {
        BottomContentDialog.Builder(activity)
            .setTitleText(activity.getString(R.string.risk_band))
            .setContent6(activity.getString(R.string.the_risk_band_the_including_volatility_leverage_and_high_risk))
            .create()
    }

    /**
     * createDialog ignores its context argument and builds the dialog from the activity given to
     * the builder.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        override fun createDialog(context: Context): DialogContract {
            return BottomSquareFilterDialog(activity)
        }

        /**
         * The cast relies on create returning the instance made by createDialog.
         */
        fun build(): BottomSquareFilterDialog {
            return super.create() as BottomSquareFilterDialog
        }
    }

    /**
     * Event values are fixed strings mapped from requestData, so they do not depend on what
     * formatLabel displays; an unmapped value records "". Time uses the data label such as "90D",
     * and trading uses the raw group name in requestData rather than the translated label.
     */
    private fun reportConfirmClick() {
        val properties = JSONObject()
        selectedTime?.let { properties.put("time_filter", it.data) }
        selectedRating?.let {
            properties.put(
                "rating_filter",
                when (it.requestData) {
                    "0" -> "All"
                    "1" -> ">95"
                    "2" -> ">85"
                    "3" -> ">60"
                    else -> ""
                }
            )
        }
        selectedReturn?.let {
            properties.put(
                "return_filter",
                when (it.requestData) {
                    "0" -> ">0%"
                    "0.5" -> ">50%"
                    "1" -> ">100%"
                    "5" -> ">500%"
                    else -> ""
                }
            )
        }
        selectedRiskBand?.let {
            properties.put(
                "risk_band_filter",
                when (it.requestData) {
                    "2" -> "<=2"
                    "6" -> "<=6"
                    else -> ""
                }
            )
        }
        selectedWinRate?.let {
            properties.put(
                "win_rate_filter",
                when (it.requestData) {
                    "0.5" -> ">50%"
                    "0.7" -> ">70%"
                    else -> ""
                }
            )
        }
        selectedTrading?.let { properties.put("trading_category_filter", it.requestData) }
        SensorsTracker.trackWithProperties("CopyTradingDiscover_Filter_Confirm_Click", properties)
    }

    /**
     * Does nothing when the new bean has the same data as the current one. Otherwise it marks the
     * chip whose data matches among positions 1 to 4 (subList end is exclusive) and redraws those
     * four; a null bean clears all of them.
     */
    fun selectTime(bean: StSquareFilterBean?) {
        if (bean?.data != selectedTime?.data) {
            selectedTime = bean
            for (it in filterAdapter.data.subList(1, 5)) {
                it.isSelected = (it.data == bean?.data)
            }
            filterAdapter.notifyItemRangeChanged(1, 4)
        }
    }

    /**
     * Same pattern for the rating chips at positions 6 to 9.
     */
    fun selectRating(bean: StSquareFilterBean?) {
        if (bean?.data != selectedRating?.data) {
            selectedRating = bean
            for (it in filterAdapter.data.subList(6, 10)) {
                it.isSelected = it.data == bean?.data
            }
            filterAdapter.notifyItemRangeChanged(6, 4)
        }
    }

    /**
     * Passing null while a return is selected clears positions 11 to 14, which is how a second tap
     * deselects.
     */
    fun selectReturn(bean: StSquareFilterBean?) {
        if (bean?.data != selectedReturn?.data) {
            selectedReturn = bean
            for (it in filterAdapter.data.subList(11, 15)) {
                it.isSelected = it.data == bean?.data
            }
            filterAdapter.notifyItemRangeChanged(11, 4)
        }
    }

    /**
     * Risk band has two chips, positions 16 and 17.
     */
    fun selectRiskBand(bean: StSquareFilterBean?) {
        if (bean?.data != selectedRiskBand?.data) {
            selectedRiskBand = bean
            for (it in filterAdapter.data.subList(16, 18)) {
                it.isSelected = it.data == bean?.data
            }
            filterAdapter.notifyItemRangeChanged(16, 2)
        }
    }

    /**
     * Win rate has two chips, positions 19 and 20.
     */
    fun selectWinRate(bean: StSquareFilterBean?) {
        if (bean?.data != selectedWinRate?.data) {
            selectedWinRate = bean
            for (it in filterAdapter.data.subList(19, 21)) {
                it.isSelected = it.data == bean?.data
            }
            filterAdapter.notifyItemRangeChanged(19, 2)
        }
    }

    /**
     * The trading range runs from 22 to the end of the list; with no categories loaded,
     * subList(22, 22) is empty and zero items are redrawn.
     */
    fun selectTrading(bean: StSquareFilterBean?) {
        if (bean?.data != selectedTrading?.data) {
            selectedTrading = bean
            for (it in filterAdapter.data.subList(22, filterAdapter.data.size)) {
                it.isSelected = (it.data == bean?.data)
            }
            filterAdapter.notifyItemRangeChanged(22, filterAdapter.data.size - 22)
        }
    }

    override fun setContentView() {
        mContentBinding.run {
            tvReset.setOnClickListener {
                resetFilters()
            }
            tvConfirm.setOnClickListener {
                // Time chips carry their index as requestData, e.g. "180D" has "2" and gives 2; an
                // unparsable or missing value falls back to 0.
                val timeParam = selectedTime?.requestData?.toIntOrNull() ?: 0
                confirmListener?.invoke(
                    timeParam,
                    selectedRating,
                    selectedReturn,
                    selectedRiskBand,
                    selectedWinRate,
                    selectedTrading
                )
                // The listener is called before the event is recorded and the dialog dismissed.
                reportConfirmClick()
                dismiss()
            }
            val gridLayoutManager = GridLayoutManager(activity, 4).apply {
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 1 (title) spans all 4 columns, type 2 (detail) takes 2 so two
                        // chips share a row, and the rest take 1, four per row.
                        return when (filterAdapter.getItemViewType(position)) {
                            1 -> 4
                            2 -> 2
                            else -> 1
                        }
                    }

                })
            }

            run {
                val layoutParams =
                    (rvList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Fixes the list at 70% of the screen height, e.g. 2000 px gives 1400 px.
                        this.height = (ScreenUtils.getScreenHeight() * 3.5 / 5).toInt()
                    }
                rvList.layoutParams = layoutParams
            }
            rvList.layoutManager = gridLayoutManager
            rvList.adapter = filterAdapter
            // No item animator, so the range redraws after a selection change play no item
            // animation.
            rvList.itemAnimator = null
            rvList.addItemDecoration(FilterItemDecoration())
            rvList.setPadding(
                rvList.paddingLeft,
                rvList.paddingTop,
                rvList.paddingRight,
                Dimens.ContainerSpacing.bottomSpacing()
            )
            filterAdapter.setOnItemClickListener { _, _, position ->
                when (filterAdapter.getItemViewType(position)) {
                    TYPE_DETAIL, TYPE_SELECTED -> {
                        Logger4.logDebugWithTag("BottomSquareFilterDialog", "TYPE_DETAIL position = $position")
                        // Guards against a position no longer in the data.
                        val bean = filterAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
                        // Time and rating always keep a selection; the other groups toggle off on a second tap.
                        when (position) {
                            in 1..4 -> selectTime(bean)
                            in 6..9 -> selectRating(bean)
                            in 11..14 -> selectReturn(if (bean.data != selectedReturn?.data) bean else null)
                            in 16..17 -> selectRiskBand(if (bean.data != selectedRiskBand?.data) bean else null)
                            in 19..20 -> selectWinRate(if (bean.data != selectedWinRate?.data) bean else null)
                            in 22..<filterAdapter.data.size -> selectTrading(if (bean.data != selectedTrading?.data) bean else null)
                        }
                    }

                    TYPE_TITLE -> {
                        val bean = filterAdapter.data.getOrNull(position)
                        // Titles are matched by their text, so only the Rating and Risk band
                        // titles open a popup; any other title does nothing.
                        when (bean?.data) {
                            activity.getString(R.string.rating) -> ratingPopup.show()
                            activity.getString(R.string.risk_band) -> riskBandPopup.show()
                        }
                    }
                }
            }
        }
    }

    fun setData(
        selectTimeIndex: Int = 0,
        dataRatingBean: StSquareFilterBean? = null,
        dataReturnBean: StSquareFilterBean? = null,
        dataRiskBandBean: StSquareFilterBean? = null,
        dataWinRateBean: StSquareFilterBean? = null,
        dataTradingBean: StSquareFilterBean? = null
    ){
        // Adds 1 because position 0 is the time title, so the index sent on confirm restores the
        // same chip; an index outside 0 to 3 yields null and clears the time chips.
        selectTime( filterAdapter.data.getOrNull(selectTimeIndex+1))
        // Beans are matched by data, so they need not be the adapter's own instances; a null
        // argument clears that group when it currently has a selection, rating included.
        selectRating(dataRatingBean)
        selectReturn(dataReturnBean)
        selectRiskBand(dataRiskBandBean)
        selectWinRate(dataWinRateBean)
        selectTrading(dataTradingBean)
    }

    fun confirmCallback(confirmListener: ShowDialogListener?=null) {
        this.confirmListener = confirmListener
    }

    /**
     * Restores the initial choices, 30D at position 1 and All at position 6, and clears the other
     * groups without calling the listener.
     */
    fun resetFilters() {
        for (it in filterAdapter.data) {
            it.isSelected = false
        }
        filterAdapter.data.getOrNull(1)?.isSelected = true
        selectedTime = filterAdapter.data.getOrNull(1)

        filterAdapter.data.getOrNull(6)?.isSelected = true
        selectedRating = filterAdapter.data.getOrNull(6)

        selectedReturn = null

        selectedRiskBand = null

        selectedWinRate = null

        selectedTrading = null

        // Redraws the whole list because every group's flags may have changed.
        filterAdapter.notifyItemRangeChanged(0, filterAdapter.itemCount)
    }

    fun updateTradingInfo(groupNameList: List<String>){
        // Skip the rebuild when the trading category items already match the given names.
        val originSize= filterAdapter.data.takeLast(filterAdapter.data.size - 22).size
        if (groupNameList.size == originSize ) {
            val zipGroupNameList = groupNameList.zip(filterAdapter.data.takeLast(originSize))
            // Compares names in order against requestData, which keeps the raw name; an empty list
            // against zero category items also counts as the same.
            val isListSame = zipGroupNameList.all {
                it.first == it.second.requestData
            }
            if (isListSame) return

        }
        // Keeps the 22 fixed items and replaces only the trading categories.
        val list = filterAdapter.data.take(22).toMutableList()

        list.addAll(
            groupNameList.map {
                // The label is the translated name for display, while requestData keeps the raw
                // name used by the listener, the event and the sameness check above.
                StSquareFilterBean(
                    TYPE_DETAIL,
                    CategoryNameTranslator.instance.translate(activity,it.orEmpty()) ,
                    it.orEmpty() ,
                    requestType = "22")
            }
        )

        filterAdapter.setFilterData(list)

    }

}
