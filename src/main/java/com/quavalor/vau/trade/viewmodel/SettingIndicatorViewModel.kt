/*
 * Builds and edits the rows of an indicator settings list: a main chart section followed by a sub
 * chart section, each split into a selected group and an add group of indicator rows. Construction
 * reads the user's stored selections through SpManager under a per-user key prefix.
 * operationClickChangeData then moves a clicked row between the two groups of its section. Rows
 * are told apart only by their integer dataType, so the builders, the click router and
 * insertIntoGroupByPriority must agree on the codes, and indicatorList exposes the one list they
 * all change.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.bean.ChartIndictorItemBean
import unnamed.IndicatorTypeParser
import unnamed.Logger4
import unnamed.MainIndicatorKind
import unnamed.SubIndicatorKind
import unnamed.SubIndicatorTypeParser
import unnamed.UserSession

/**
 * Row codes used throughout: dataType 1 and 6 are the main and sub chart titles, 2 and 7 the
 * selected group titles, 3 and 8 selected indicators, 4 and 9 the add group titles, and 5 and 10
 * addable indicators. The third constructor argument is 1, 2 or 3 for chart titles, group titles
 * and indicator rows.
 */
class SettingIndicatorViewModel : BaseViewModel() {
    companion object {
        private const val TAG: String = "SettingIndicatorViewModel"
        /**
         * Fallback priority for an indicator missing from a priority map, so such a row sorts
         * after every mapped one when it is inserted into a group.
         */
        private val INDICATOR_PRIORITY_MAX: Int = Int.MAX_VALUE
    }

    // 主图指标优先级映射
    private val mainIndicatorPriorityMap = mapOf(
        MainIndicatorKind.MA.name to 1,
        MainIndicatorKind.EMA.name to 2,
        MainIndicatorKind.BOLL.name to 3,
        MainIndicatorKind.SAR.name to 4,
        MainIndicatorKind.BBI.name to 5,
    )
    // 副图指标优先级映射
    private val subIndicatorPriorityMap = mapOf(
        SubIndicatorKind.VOL.name to 1,
        SubIndicatorKind.MACD.name to 2,
        SubIndicatorKind.KDJ.name to 3,
        SubIndicatorKind.RSI.name to 4,
        SubIndicatorKind.CCI.name to 5,
        SubIndicatorKind.WR.name to 6,
        SubIndicatorKind.OBV.name to 7,
        SubIndicatorKind.STOCH_RSI.name to 8,
        SubIndicatorKind.KD.name to 10
    )

    // 指标名称映射
    private val settingMainIndicatorMap = mapOf(
        MainIndicatorKind.MA.name to getString(R.string.ma_moving_average), // 移动平均值
        MainIndicatorKind.EMA.name to getString(R.string.ema_exponential_moving_average), // 指数移动平均值
        MainIndicatorKind.BOLL.name to getString(R.string.boll_bollinger_bands), // 布林带
        MainIndicatorKind.BBI.name to getString(R.string.bbi_bull_and_bear_index), // 多空指数
        MainIndicatorKind.SAR.name to getString(R.string.sar_parabolic_indicator), // SAR指标

        SubIndicatorKind.VOL.name to getString(R.string.vol_filled_quantity), // 交易量
        SubIndicatorKind.MACD.name to getString(R.string.macd_moving_average_convergence_and_divergence), // 指数移动平均收敛/发散
        SubIndicatorKind.KDJ.name to getString(R.string.kdj_kdj_stochastic_indicator),
        SubIndicatorKind.RSI.name to getString(R.string.rsi_relative_strength_index), // 相对强度指数
        SubIndicatorKind.CCI.name to getString(R.string.cci_commodity_channel_index), // 商品通道指数
        SubIndicatorKind.WR.name to getString(R.string.wr_williams_x),
        SubIndicatorKind.OBV.name to getString(R.string.obv_on_balance_volume), // 能量潮
        SubIndicatorKind.STOCH_RSI.name to getString(R.string.stoch_rsi_stochastic_relative_strength_index),
        SubIndicatorKind.KD.name to getString(R.string.kd_kd_stochastic_indicator),
    )

    /**
     * 指标列表，用于存储和管理多个 [ChartIndictorItemBean] 对象。
     * 这个列表主要用于对指标进行集中管理和操作。
     */
    private val mutableIndicatorList = mutableListOf<ChartIndictorItemBean>()
    /**
     * Read-only view of the same list object, so every change made by the builders and by
     * operationClickChangeData shows through it without reassignment.
     */
    val indicatorList: List<ChartIndictorItemBean> = mutableIndicatorList

    /**
     * Fixed display order; both groups are built by walking this list, so rows follow it rather
     * than the stored order. It matches ascending priority, so groups start sorted as
     * insertIntoGroupByPriority expects. The sub list below plays the same role.
     */
    private var mainChartNames: List<MainIndicatorKind> = listOf(
        MainIndicatorKind.MA,
        MainIndicatorKind.EMA,
        MainIndicatorKind.BOLL,
        MainIndicatorKind.SAR,
        MainIndicatorKind.BBI
    )
    private var subChartNames: List<SubIndicatorKind> = listOf(
        SubIndicatorKind.VOL,
        SubIndicatorKind.MACD,
        SubIndicatorKind.KDJ,
        SubIndicatorKind.RSI,
        SubIndicatorKind.CCI,
        SubIndicatorKind.WR,
        SubIndicatorKind.OBV,
        SubIndicatorKind.STOCH_RSI,
        SubIndicatorKind.KD
    )

    /**
     * Runs after every property initializer above it, so the maps, name lists and empty row list
     * are ready when the rows are built.
     */
    init {
        initIndicatorSettingList()
    }


    /**
     *  初始化指标设置列表
     */
    private fun initIndicatorSettingList() {
        mutableIndicatorList.clear()
        // Selections are stored per user: a logged-in user with id 42 reads under "42_", and
        // anyone not logged in reads under "default_".
        val userPrefix = if (UserSession.isLoggedIn()) {
            "${UserSession.getUserId()}_"
        } else {
            "default_"
        }
        //主图指标设置
        initMainIndicatorSettingList(userPrefix)
        //副图指标设置
        initSubIndicatorSettingList(userPrefix)
    }

    /**
     * Appends the main title, then either every main indicator as selected, or the stored
     * selection split into a selected group and an add group.
     */
    private fun initMainIndicatorSettingList(userPrefix: String) {
        //添加主图标题
        mutableIndicatorList.add(
            ChartIndictorItemBean(
                null,
                getString(R.string.main_chart_indicator),
                1,
                1
            )
        )
        //获取已使用的主图指标
        val usedMainIndicatorJson = SpManager.getUsedMainChartIndicators(userPrefix)
        Logger4.log(TAG, "initIndicatorSettingList  usedMainIndicatorJson: $usedMainIndicatorJson")
        // With an empty stored string, all five main indicators go into the selected group with
        // dataType 3, and no add group is built.
        if (usedMainIndicatorJson.isEmpty()) {
            //如果没有已使用的指标，显示“已选指标”组标题
            mutableIndicatorList.add(
                ChartIndictorItemBean(
                    null,
                    getString(R.string.k_selected),
                    2,
                    2
                )
            )
            //显示全部主图指标
            mainChartNames.forEach { chartName ->
                val priority = mainIndicatorPriorityMap[chartName.name] ?: INDICATOR_PRIORITY_MAX
                mutableIndicatorList.add(
                    ChartIndictorItemBean(
                        chartName.name,
                        settingMainIndicatorMap[chartName.name],
                        3,
                        3,
                        priority = priority
                    )
                )
            }
        } else {
            val gson = GsonUtil
            // The stored string is parsed as a JSON array of names. If the result is null, neither
            // group below is filled, which leaves only the main title.
            val usedIndicatorNames =
                gson.parseStringOfType<List<String>>(
                    usedMainIndicatorJson,
                    gson.listTypeOf(
                        String::class.java
                    )
                )
            val usedMainIndicators =
                usedIndicatorNames?.map { IndicatorTypeParser.parse(it) }
            //获取已使用的主图指标列表
            val usedMainIndicatorList = mutableListOf<MainIndicatorKind>()
            // Collected by walking mainChartNames, so a stored list naming BOLL then MA shows MA
            // then BOLL. A name stored twice still yields one row.
            mainChartNames.forEach { chartName ->
                if (usedMainIndicators?.contains(chartName) == true) {
                    usedMainIndicatorList.add(chartName)
                }
            }
            // A stored empty array such as [] leaves this list empty, so no selected title is
            // added and all five indicators land in the add group.
            if (usedMainIndicatorList.isNotEmpty()) {
                mutableIndicatorList.add(
                    ChartIndictorItemBean(
                        null,
                        getString(R.string.k_selected),
                        2,
                        2
                    )
                )
                //添加已使用的主图指标
                for (i in usedMainIndicatorList) {
                    val priority =
                        mainIndicatorPriorityMap[i.name] ?: INDICATOR_PRIORITY_MAX
                    mutableIndicatorList.add(
                        ChartIndictorItemBean(
                            i.name,
                            settingMainIndicatorMap[i.name],
                            3,
                            3,
                            priority = priority
                        )
                    )
                }
            }
            //获取可选的主图指标列表
            val availableIndicators = mutableListOf<MainIndicatorKind>()
            mainChartNames.forEach {
                // Any main indicator not in the stored selection becomes addable; for example,
                // with MA and EMA selected, BOLL, SAR and BBI get dataType 5.
                if (usedMainIndicators != null && !usedMainIndicators.contains(it) && it != MainIndicatorKind.NONE) {
                    availableIndicators.add(it)
                }
            }
            // A group title is added only together with at least one row.
            // insertIntoGroupByPriority keeps that rule, which its priority search relies on.
            if (availableIndicators.isNotEmpty()) {
                //添加可选指标组标题
                mutableIndicatorList.add(
                    ChartIndictorItemBean(
                        null,
                        getString(R.string.old_add),
                        2,
                        4
                    )
                )
                //添加可选的主图指标
                for (i in availableIndicators) {
                    val priority =
                        mainIndicatorPriorityMap[i.name] ?: INDICATOR_PRIORITY_MAX
                    mutableIndicatorList.add(
                        ChartIndictorItemBean(
                            i.name,
                            settingMainIndicatorMap[i.name],
                            3,
                            5,
                            priority = priority
                        )
                    )
                }
            }
            Logger4.log(TAG, "usedMainIndicators:${usedMainIndicatorList}")
            Logger4.log(TAG, "availableIndicators:${availableIndicators}")
        }
        Logger4.log(TAG, "主---->settingIndicatorList2:${mutableIndicatorList}")
    }

    /**
     * Appends the sub section after the main one, using the same logic with codes 6 to 10. The
     * click handlers rely on it coming after every main row.
     */
    private fun initSubIndicatorSettingList(userPrefix: String) {
        //添加副图标题
        mutableIndicatorList.add(
            ChartIndictorItemBean(
                null,
                getString(R.string.sub_chart_indicator),
                1,
                6
            )
        )
        //获取已使用的副图指标
        val usedSubIndicatorJson = SpManager.getUsedSubChartIndicators(userPrefix)
        if (usedSubIndicatorJson.isEmpty()) {
            //显示“已选指标”组标题
            mutableIndicatorList.add(
                ChartIndictorItemBean(
                    null,
                    getString(R.string.k_selected),
                    2,
                    7
                )
            )
            //显示全部副图指标
            subChartNames.forEach { chartName ->
                val priority = subIndicatorPriorityMap[chartName.name] ?: INDICATOR_PRIORITY_MAX
                // Sub rows also take their titles from settingMainIndicatorMap, which holds both
                // main and sub kinds; a name missing from it gives a null title.
                mutableIndicatorList.add(
                    ChartIndictorItemBean(
                        chartName.name,
                        settingMainIndicatorMap[chartName.name],
                        3,
                        8,
                        priority = priority
                    )
                )
            }
        } else {
            val gson = GsonUtil
            val usedIndicatorNames =
                gson.parseStringOfType<List<String>>(
                    usedSubIndicatorJson,
                    gson.listTypeOf(String::class.java)
                )
            val usedSubIndicators =
                usedIndicatorNames?.map { SubIndicatorTypeParser.parse(it) }
            //获取已使用的副图指标列表
            val usedSubIndicatorList =
                subChartNames.filter { chartName ->
                    usedSubIndicators?.contains(chartName) == true
                }
            // filter keeps subChartNames order, so the selected rows follow that order whatever
            // the stored order is; the title is skipped when nothing matches.
            if (usedSubIndicatorList.isNotEmpty()) {
                mutableIndicatorList.add(
                    ChartIndictorItemBean(
                        null,
                        getString(R.string.k_selected),
                        2,
                        7
                    )
                )
                //显示已使用的副图指标
                usedSubIndicatorList.forEach {
                    val priority = subIndicatorPriorityMap[it.name] ?: INDICATOR_PRIORITY_MAX
                    mutableIndicatorList.add(
                        ChartIndictorItemBean(
                            it.name,
                            settingMainIndicatorMap[it.name],
                            3,
                            8,
                            priority = priority
                        )
                    )
                }
            }
            // 可选的副图指标列表
            val availableSubIndicators = mutableListOf<SubIndicatorKind>()
            subChartNames.forEach {
                // An addable sub row is any kind not in the stored selection, in subChartNames
                // order; a null parse result yields none.
                if (usedSubIndicators != null && !usedSubIndicators.contains(it) && it != SubIndicatorKind.NONE) {
                    availableSubIndicators.add(it)
                }
            }
            if (availableSubIndicators.isNotEmpty()) {
                mutableIndicatorList.add(
                    ChartIndictorItemBean(
                        null,
                        getString(R.string.old_add),
                        2,
                        9
                    )
                )
                //添加可选的副图指标
                availableSubIndicators.forEach {
                    val priority = subIndicatorPriorityMap[it.name] ?: INDICATOR_PRIORITY_MAX
                    mutableIndicatorList.add(
                        ChartIndictorItemBean(
                            it.name,
                            settingMainIndicatorMap[it.name],
                            3,
                            10,
                            priority = priority
                        )
                    )
                }
            }
            Logger4.log(TAG, "usedSubIndicators:${usedSubIndicatorList}")
            Logger4.log(TAG, "availableSubIndicators:${availableSubIndicators}")
        }
        Logger4.log(TAG, "副---->settingIndicatorList2:${mutableIndicatorList}")
    }

    /**
     * 操作点击更改数据。
     *
     * 根据指定的索引，从列表中移除指标项，并按优先级将其移动到另一组（已选组或可添加组）。
     * 如果目标组不存在，则先添加该组的标题项。
     *
     * @param position 要移除的指标项的索引。
     * @return true 表示移入已选组，false 表示移出已选组，null 表示未处理。
     */
    fun operationClickChangeData(position: Int): Boolean? {
        // A negative position returns null before anything is removed; a position at or past the
        // end makes removeAt throw.
        if (position < 0) return null
        // The row comes out first, so insertIntoGroupByPriority sees the list without it and can
        // tell whether its old group just became empty.
        val item = mutableIndicatorList.removeAt(position)
        // Routes by the clicked row's code: 3 and 8 leave their section's selected group, and 5
        // and 10 join it.
        return when (item.dataType) {
            3 -> {
                // A selected main row moves to the main add group. The fallback runs only when no
                // add title exists, which means all five were selected, so four selected rows
                // remain. For example, clicking MA at index 2 of [main title, selected title, MA,
                // EMA, BOLL, SAR, BBI, ...] puts the add title at index 6 and MA at 7.
                insertIntoGroupByPriority(
                    removeData = item,
                    deleteGroupTitleDataType = 2,
                    deleteChildItemDataType = 3,
                    addGroupTitleDataType = 4,
                    addChildItemDataType = 5
                ) {
                    // 当目标组不存在时，添加新组标题
                    val insertIndex = mutableIndicatorList.indexOfLast { it.dataType == 3 } + 1
                    mutableIndicatorList.add(
                        insertIndex,
                        ChartIndictorItemBean(
                            null,
                            getString(R.string.old_add),
                            2,
                            4
                        )
                    )
                    mutableIndicatorList.add(
                        insertIndex + 1, item
                    )
                }
                return false
            }

            5 -> {
                // Without a selected title, the title and row go to indices 1 and 2, directly
                // under the main chart title at index 0, because the main section is built first.
                insertIntoGroupByPriority(
                    removeData = item,
                    deleteGroupTitleDataType = 4,
                    deleteChildItemDataType = 5,
                    addGroupTitleDataType = 2,
                    addChildItemDataType = 3
                ) {
                    // 当目标组不存在时，添加新组标题
                    mutableIndicatorList.add(
                        1,
                        ChartIndictorItemBean(
                            null,
                            getString(R.string.k_selected),
                            2,
                            2
                        )
                    )
                    mutableIndicatorList.add(
                        2, item
                    )
                }
                return true
            }

            8 -> {
                // As in the main case, a missing add title means all nine sub rows were selected,
                // so eight remain, and the new title and row follow the last of them.
                insertIntoGroupByPriority(
                    removeData = item,
                    deleteGroupTitleDataType = 7,
                    deleteChildItemDataType = 8,
                    addGroupTitleDataType = 9,
                    addChildItemDataType = 10
                ) {
                    // 当目标组不存在时，添加新组标题
                    val insertIndex = mutableIndicatorList.indexOfLast { it.dataType == 8 } + 1
                    mutableIndicatorList.add(
                        insertIndex,
                        ChartIndictorItemBean(
                            null,
                            getString(R.string.old_add),
                            2,
                            9
                        )
                    )
                    mutableIndicatorList.add(
                        insertIndex + 1, item
                    )
                }
                return false
            }

            10 -> {
                // Without its title, the selected sub group is placed right after the sub chart
                // title (dataType 6); fixed indices like the main case's 1 and 2 would land inside
                // the main section.
                insertIntoGroupByPriority(
                    removeData = item,
                    deleteGroupTitleDataType = 9,
                    deleteChildItemDataType = 10,
                    addGroupTitleDataType = 7,
                    addChildItemDataType = 8
                ) {
                    // 当目标组不存在时，添加新组标题
                    val insertIndex = mutableIndicatorList.indexOfLast { it.dataType == 6 } + 1
                    mutableIndicatorList.add(
                        insertIndex,
                        ChartIndictorItemBean(
                            null,
                            getString(R.string.k_selected),
                            2,
                            7
                        )
                    )
                    mutableIndicatorList.add(
                        insertIndex + 1, item
                    )
                }
                return true
            }

            else -> null
        }
    }

    /**
     * 根据优先级将指标项插入到列表中
     *
     * @param removeData 要插入的数据项
     * @param deleteGroupTitleDataType 要删除组标题的数据类型
     * @param deleteChildItemDataType 要删除子项的数据类型
     * @param addGroupTitleDataType 要添加组标题的数据类型
     * @param addChildItemDataType 要添加子项的数据类型
     * @param addEmptyGroupAction 当组为空时，添加新组标题的Action
     */
    private fun insertIntoGroupByPriority(
        removeData: ChartIndictorItemBean,
        deleteGroupTitleDataType: Int,
        deleteChildItemDataType: Int,
        addGroupTitleDataType: Int,
        addChildItemDataType: Int,
        addEmptyGroupAction: () -> Unit
    ) {
        // 检查旧组是否需要移除标题
        if (mutableIndicatorList.isEmpty() || mutableIndicatorList.none { it.dataType == deleteChildItemDataType }) {
            // Once the old group has no children left, its title goes too, so the list never shows
            // an empty group title.
            mutableIndicatorList.removeIf { it.dataType == deleteGroupTitleDataType }
        }

        // 检查新组是否存在，不存在则自动添加标题
        if (mutableIndicatorList.isEmpty() || mutableIndicatorList.none { it.dataType == addGroupTitleDataType }) {
            // With no target title, the caller's action places both the title and the row, and the
            // priority search below is skipped.
            addEmptyGroupAction()
            // The row's new code is what routes its next click back the other way; without this
            // retagging, a second click would repeat the same move. The same applies after the
            // insert below.
            removeData.dataType = addChildItemDataType
            return
        }

        // 根据优先级找到插入位置
        val insertIndex = mutableIndicatorList.indexOfFirst {
            // Inserts before the first target child with a larger priority number, or else after
            // the last target child. For example, with MA (1) and SAR (4) in the main add group,
            // BOLL (3) goes just before SAR and BBI (5) after it.
            it.dataType == addChildItemDataType && removeData.priority < it.priority
        }.takeIf { it != -1 } ?: mutableIndicatorList.indexOfLast { it.dataType == addChildItemDataType } + 1

        // Titles are created only with a child and dropped with their last one, so the target
        // group has a child here and the index falls inside it.
        mutableIndicatorList.add(insertIndex, removeData)
        removeData.dataType = addChildItemDataType
    }
}
