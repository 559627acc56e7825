/*
 * Holds the display settings for a candlestick chart screen and hands them to the views.
 * Line-visibility settings live in a shared settings object taken from a holder. Their getters
 * also depend on the product type, with "PERP" reversing which lines can show. Candle style,
 * colour pair, tips style, vibration and double-tap choices come from key-value storage. The
 * indicator lists come from saved settings and from per-user JSON lists. The init block loads
 * everything in a fixed order, refresh signals go out through a StateFlow and a LiveData, and the
 * chart scale is saved when the ViewModel is cleared.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import android.os.Build
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.bean.kchart.KLineSettingData
import com.quavalor.vau.trade.bean.popup.MainBean
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.enums.CandleAppearanceStyle
import unnamed.KLineIndicatorTypes
import unnamed.KLineOptionHolder
import unnamed.KLineSettingsHolder
import unnamed.MainIndicatorKind
import unnamed.MainIndicatorTypes
import unnamed.MmkvCaches
import unnamed.SpValues
import unnamed.SubIndicatorKind
import unnamed.SystemVersionFlags
import unnamed.ThemeColors3
import unnamed.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.MutableLiveData
import unnamed.booleanOrDefault
import kotlinx.coroutines.flow.StateFlow
import unnamed.intOrDefault
import kotlinx.coroutines.flow.asStateFlow

class KlineCommonViewModel : BaseViewModel() {


    //k线设置实体类
    private val klineUserData: KLineSettingData by lazy {
        // Reuses the holder's instance, or creates the default one and stores it back, so other
        // readers of KLineSettingsHolder see the same object. It is first resolved during init,
        // inside initChartIndicatorList.
        KLineSettingsHolder.settings ?: KLineSettingData.createDefault().also {
            KLineSettingsHolder.settings = it
        }
    }

    /**
     * A null value means no refresh is pending. A StateFlow replays its latest value to new
     * collectors, so a consumed list should be cleared with clearLandScreenChangeRefresh or it
     * will be delivered again. Posting a list equal to the current one emits nothing, because
     * StateFlow skips equal values.
     */
    private val _landScreenChangeRefreshFlow: MutableStateFlow<List<LineDataBean>?> = MutableStateFlow(null)
    val landScreenChangeRefreshFlow: StateFlow<List<LineDataBean>?> = _landScreenChangeRefreshFlow.asStateFlow()

    fun postLandScreenChangeRefresh(data: List<LineDataBean>) {
        _landScreenChangeRefreshFlow.value = data
    }


    /**
     * clearScreenChangeRefresh sets this to null, and LiveData passes that null to observers, so
     * they must accept it. Setting value directly requires the main thread.
     */
    val screenChangeRefreshLiveData: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    fun clearLandScreenChangeRefresh() {
        _landScreenChangeRefreshFlow.value = null
    }

    fun clearScreenChangeRefresh() {
        screenChangeRefreshLiveData.value = null
    }

    //标价类型
    fun getCoordinateType(): Int {
        return klineUserData.coordinateType.intOrDefault()
    }

    fun setCoordinateType(selectValue: Int) {
        klineUserData.coordinateType = selectValue
    }


    //翻转视图
    fun getEnableInvertedView(): Boolean {
        return klineUserData.invertedViewDisplay.booleanOrDefault()
    }

    fun setEnableInvertedView(isSelect: Boolean) {
        klineUserData.invertedViewDisplay = isSelect
    }

    //当前价
    fun getEnableCurrentPrice(productType: String): Boolean {
        // Depends only on product type: true for "PERP" and false otherwise. No stored flag is
        // read and there is no setter.
        return productType == "PERP"
    }

    //最新买价线
    fun getEnableLastBuyPrice(productType: String): Boolean {
        // For "PERP" the ask line is forced off whatever is stored; other product types return the
        // stored flag. The bid, position, TP and SL getters below follow the same rule.
        return if (productType == "PERP") {
            false
        } else {
            klineUserData.askLineDisplay.booleanOrDefault()
        }
    }

    /**
     * Writes the field on the shared settings object. The only explicit save in this class is
     * klineUserData.save() in updateAndSaveKLineSettingData.
     */
    fun setEnableLastBuyPrice(isSelect: Boolean) {
        klineUserData.askLineDisplay = isSelect
    }

    //最新售价线
    fun getEnableLastSellPrice(productType: String): Boolean {
        return if (productType == "PERP") {
            false
        } else {
            klineUserData.bidLineDisplay.booleanOrDefault()
        }
    }

    fun setEnableLastSellPrice(isSelect: Boolean) {
        klineUserData.bidLineDisplay = isSelect
    }

    //持仓线
    fun getEnablePositionLine(productType: String): Boolean {
        return if (productType == "PERP") {
            false
        } else {
            klineUserData.positionLineDisplay.booleanOrDefault()
        }
    }

    fun setEnablePositionLine(isSelect: Boolean) {
        klineUserData.positionLineDisplay = isSelect
    }

    //TP线
    fun getEnableTpLine(productType: String): Boolean {
        return if (productType == "PERP") {
            false
        } else {
            klineUserData.tpLineDisplay.booleanOrDefault()
        }
    }

    fun setEnableTpLine(isSelect: Boolean) {
        klineUserData.tpLineDisplay = isSelect
    }

    //SL线
    fun getEnableSlLine(productType: String): Boolean {
        return if (productType == "PERP") {
            false
        } else {
            klineUserData.slLineDisplay.booleanOrDefault()
        }
    }

    fun setEnableSlLine(isSelect: Boolean) {
        klineUserData.slLineDisplay = isSelect
    }

    //倒计时
    fun getEnableCountdown(productType: String): Boolean {
        // The reverse of the line getters above: only "PERP" reads the stored countdown flag, and
        // every other product type gets false.
        return if (productType == "PERP") {
            klineUserData.countdownDisplay.booleanOrDefault()
        } else {
            false
        }
    }

    fun setEnableCountdown(isSelect: Boolean) {
        klineUserData.countdownDisplay = isSelect
    }


    /**
     * Stays null until initKlineOptionData runs from init.
     */
    var klineStyle: CandleAppearanceStyle? = null
    /**
     * Starts at 1f, is replaced in init by SpManager.getKlineScale() and is written back only in
     * onCleared.
     */
    var klineScale: Float = 1f

    //5. tips样式
    var tipsStyle: Int = 7

    //6. 是否震动
    var isVibrate: Boolean = true

    //7. 是否允许双击全屏
    var isDoubleFullScreen: Boolean = true

    //红绿配色，走势线颜色
    private val pairKlineColorStyle1 by lazy {
        Pair(
            ThemeColors3.updownUpFillPrimaryColor,
            ThemeColors3.updownDownFillPrimaryColor
        )
    }

    //蓝绿配色，蜡烛图颜色
    private val pairKlineColorStyle2 by lazy {
        Pair(
            ThemeColors3.contentLinkColor,
            ThemeColors3.updownDownFillPrimaryColor
        )
    }


    // 涨跌时，分时/秒级/蜡烛走势线、生命线颜色（index 0：涨color；index 1：跌color）
    var currentColorStylePair: Pair<Int, Int> = pairKlineColorStyle1


    //K线指标数据本地设置实体类
    val klineIndicatorData: KLineOptionData by lazy {
        // Same holder pattern as klineUserData: a newly created default is saved at once through
        // KLineOptionHolder.saveOptionData.
        KLineOptionHolder.optionData ?: KLineOptionHolder.createDefaultOptionData().apply {
            KLineOptionHolder.saveOptionData(this)
        }
    }


    //默认叠加指标设置按钮列表


    private val mainChartNames = listOf(
        MainIndicatorKind.MA,
        MainIndicatorKind.EMA,
        MainIndicatorKind.BOLL,
        MainIndicatorKind.SAR,
        MainIndicatorKind.BBI
    )

    private val subChartNames = listOf(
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

    var mainIndicatorList: List<MainIndicatorKind> = ArrayList()

    var subIndicatorList: List<SubIndicatorKind> = ArrayList()

    /**
     * Parses each stored name and drops any that parse to NONE. Only the sub list is capped,
     * keeping the first six valid entries. Example: eight stored sub names, one of them parsing to
     * NONE, leave seven, and six are kept.
     */
    fun initChartIndicatorList() {
        klineUserData.apply {
            mainIndicatorList = mainChartNameList
                .map { MainIndicatorTypes.parse(it) }
                .filter { it != MainIndicatorKind.NONE }
                .toList()

            subIndicatorList = subChartNameList
                .map { KLineIndicatorTypes.parse(it) }
                .filter { it != SubIndicatorKind.NONE }
                .take(6)
                .toList()
        }
    }

    //初始化图表指标设置弹窗列表
    var chartTypeDataList: MutableList<MainBean> = ArrayList()
    /**
     * initShowIndicatorData joins these two lists into chartTypeDataList, main entries first.
     */
    var chartMainTypeDataList: MutableList<MainBean> = ArrayList()
    var chartSubTypeDataList: MutableList<MainBean> = ArrayList()

    //是否竖屏
    var isScreenPortrait = true

    var isClickDrawSwitch: Boolean = false

    /**
     * 0 or 1, as written by switchChartMode, where 1 means the TradingView mode. It is read from
     * SpManager with 0 as the default.
     */
    var currentChartMode: Int = 0

    /**
     * initChartIndicatorList runs first and triggers the lazy klineUserData. The stored options
     * load next, and the popup lists, which need the login state, load last.
     */
    init {
        //系统版本高于 Android 9 的标记
        SystemVersionFlags.isAndroidQOrAbove = Build.VERSION.SDK_INT > 28
        klineScale = SpManager.getKlineScale()
        currentChartMode = SpManager.getSelectChartViewMode(0)
        initChartIndicatorList()
        initKlineIndicatorData()
        initKlineOptionData()
        initShowIndicatorData()
    }

    fun initShowIndicatorData() {
        // Prefix for the per-user storage keys. Example: logged-in user id "123" gives "123_", and
        // a guest gets "default_".
        val id = when {
            UserSession.isLoggedIn -> UserSession.userId + "_"
            else -> "default_"
        }
        initShowMainIndicatorData(id)
        initShowSubIndicatorData(id)
        // Rebuilt from scratch on each call, so calling it again after login or logout leaves no
        // duplicates.
        this.chartTypeDataList.clear()
        this.chartTypeDataList.addAll(this.chartMainTypeDataList)
        this.chartTypeDataList.addAll(this.chartSubTypeDataList)
    }

    fun switchChartMode(isTradingView: Boolean) {
        this.currentChartMode = if (isTradingView) 1 else 0
        // Saved at once, so the next ViewModel reads the same mode in its init.
        SpManager.saveSelectChartViewMode(if (isTradingView) 1 else 0)
    }

    override fun onCleared() {
        super.onCleared()
        SpManager.saveKlineScale(klineScale)
    }

    fun initKlineIndicatorData() {
    }

    /**
     * Stores each kind's showName into the same fields that initChartIndicatorList parses, then
     * saves the settings object.
     */
    fun updateAndSaveKLineSettingData() {
        klineUserData.apply {
            mainChartNameList = mainIndicatorList
                .map { it.showName }
                .toList()

            subChartNameList = subIndicatorList
                .map { it.showName }
                .toList()
        }

        klineUserData.save()
    }

    fun initKlineOptionData() {
        //每次读取本地配置前先确保存储已就绪
        MmkvCaches.ensureInitialized()
        // Example: stored 2 gives RISE_HOLLOW. Values outside 0 to 4, and the default 1 when
        // nothing is stored, give ALL_SOLID.
        klineStyle = when (SpValues.get("chart_setting_kline_style", 1)) {
            0 -> CandleAppearanceStyle.ALL_HOLLOW
            1 -> CandleAppearanceStyle.ALL_SOLID
            2 -> CandleAppearanceStyle.RISE_HOLLOW
            3 -> CandleAppearanceStyle.FALL_HOLLOW
            4 -> CandleAppearanceStyle.US_LINE
            else -> CandleAppearanceStyle.ALL_SOLID
        }

        MmkvCaches.ensureInitialized()
        // The default 4 means that with nothing stored, the first colour pair is used.
        val style = SpValues.get("chart_setting_style", 4)
        currentColorStylePair = if (style == 4) {
            pairKlineColorStyle1
        } else {
            pairKlineColorStyle2
        }

        MmkvCaches.ensureInitialized()
        // The storage default 7 matches the field's initial value.
        tipsStyle = SpValues.get("chart_setting_kline_abstract", 7)

        MmkvCaches.ensureInitialized()
        isVibrate = SpValues.get("chart_setting_vibrate", true)

        MmkvCaches.ensureInitialized()
        isDoubleFullScreen = SpValues.get("double_tap_full_screen", true)
    }

    private fun initShowMainIndicatorData(id: String) {
        this.chartMainTypeDataList.clear()
        // An empty string means no saved list for this key prefix, so the default kinds are used.
        // Otherwise the string is read as a JSON array of names.
        var localData = SpManager.getUsedMainChartIndicators(
            id
        )
        if (localData.isEmpty()) {//没有值，则走默认选项设置
            this.chartMainTypeDataList.addAll(
                mainChartNames
                    .mapNotNull { type ->
                        if (type != MainIndicatorKind.NONE) {
                            MainBean(type, type.showName)
                        } else {
                            null
                        }
                    }
            )
        } else {
            val list: List<String>? = GsonUtil.fromJson(
                localData,
                GsonUtil.getListType(String::class.java)
            )
            // If Gson returns null, the list stays empty because it was cleared above.
            list?.let {
                chartMainTypeDataList.addAll(
                    it.map {
                        // Each stored string becomes one MainBean, kept in stored order with no
                        // NONE filter and no cap.
                        val type = MainIndicatorTypes.parseStrict(it)
                        MainBean(type, type.showName)
                    }
                )
            }
        }
    }

    /**
     * Same steps as initShowMainIndicatorData, with sub-chart kinds and storage. The default
     * covers all nine kinds in subChartNames, and no six-item cap applies here.
     */
    private fun initShowSubIndicatorData(id: String) {
        this.chartSubTypeDataList.clear()
        var localData = SpManager.getUsedSubChartIndicators(
            id
        )
        if (localData.isEmpty()) {//没有值，则走默认选项设置
            this.chartSubTypeDataList.addAll(
                subChartNames
                    .mapNotNull { type ->
                        if (type != SubIndicatorKind.NONE) {
                            MainBean(type, type.showName)
                        } else {
                            null
                        }
                    }
            )
        } else {
            val list: List<String>? = GsonUtil.fromJson(
                localData,
                GsonUtil.getListType(String::class.java)
            )
            list?.let {
                chartSubTypeDataList.addAll(
                    it.map {
                        // Names are parsed with KLineIndicatorTypes.parseStrict, one MainBean per
                        // stored string.
                        val type = KLineIndicatorTypes.parseStrict(it)
                        MainBean(type, type.showName)
                    }
                )
            }
        }
    }
}
