/*
 * Holds mutable, process-wide state for the K-line chart as public static fields: screen and
 * navigation flags, a selected order number, the list of chart entries, and one list per indicator
 * series. Nothing here fills, computes or clears these lists, so the code that writes them and the
 * code that reads them must agree on what each list holds.
 */
package cn.com.torrovo.trade.kchart;

import com.quavalor.vau.business.trade.KChartBean;

import java.util.ArrayList;
import java.util.List;

public class KLineDataUtils {
    public static boolean isFrontPortrait = true;//是否为竖屏
    public static boolean isStartActivity = false;
    public static boolean isJumpToHKLine = false;
    public static boolean startWithSubCross = false;
    /**
     * Kept as a String and starts as "0" rather than null.
     */
    public static String selectedOrderNo = "0";

    /**
     * Shared by reference, so adding to or clearing this list changes what every reader of
     * KLineDataUtils sees.
     */
    public static List<KChartBean.DataBean.ChartsBean> mainList = new ArrayList<>();

    public static List<String> timeShareList = new ArrayList<>();//分时图价格
    public static List<String> mA5List = new ArrayList<>();
    public static List<String> mA10List = new ArrayList<>();
    public static List<String> mA20List = new ArrayList<>();
    public static List<String> mA30List = new ArrayList<>();
    public static List<String> mA60List = new ArrayList<>();
    public static List<String> midList = new ArrayList<>();
    public static List<String> upperList = new ArrayList<>();
    public static List<String> lowerList = new ArrayList<>();
    public static List<String> wrList = new ArrayList<>();
    public static List<String> mrList = new ArrayList<>();
    public static List<String> srList = new ArrayList<>();
    public static List<String> wsList = new ArrayList<>();
    public static List<String> msList = new ArrayList<>();
    public static List<String> ssList = new ArrayList<>();
    public static List<String> bbiList = new ArrayList<>();

    public static List<String> kList = new ArrayList<>();
    public static List<String> dList = new ArrayList<>();
    public static List<String> jList = new ArrayList<>();

    public static List<String> diffList = new ArrayList<>();
    public static List<String> deaList = new ArrayList<>();
    /**
     * Unlike every other indicator list here, this one holds Float values, not String.
     */
    public static List<Float> macdList = new ArrayList<>();

    public static List<String> rsi1List = new ArrayList<>();
    public static List<String> rsi2List = new ArrayList<>();
    public static List<String> rsi3List = new ArrayList<>();

    public static List<String> cciList = new ArrayList<>();
}
