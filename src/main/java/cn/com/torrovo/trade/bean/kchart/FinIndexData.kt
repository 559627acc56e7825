/*
 * Holds one financial indicator entry: actual, previous and consensus values as strings, with
 * unit, country, star count and reminder flag.
 */
package cn.com.torrovo.trade.bean.kchart

data class FinIndexData(      //财经指标  financialIndexData
    val dataId: Int,
    val title: String,
    val actualVal: String,
    val previous: String,
    val consensus: String,
    val unit: String,
    val timeShow: String,
    val publishDate: String,
    val country: String,
    val countryImg: String,
    val star: Int,
    val isRemind: Int,

)
