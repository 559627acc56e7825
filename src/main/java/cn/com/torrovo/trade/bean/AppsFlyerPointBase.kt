package cn.com.torrovo.trade.bean

/**
 *@packageName cn.com.torrovo.trade.bean
 */
data class AppsFlyerPointBase(
    val Base: AppsFlyerPointParam? = null
)
