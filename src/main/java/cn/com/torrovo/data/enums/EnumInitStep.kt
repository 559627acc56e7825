package cn.com.torrovo.data.enums

import androidx.annotation.Keep

/**
 * 初始化顺序:
 *
 * 1、加载产品列表；
 * 2、查询Mt4登入信息；
 * 3、加载或者补全Order.data缓存(通过doCoroutine按顺序执行查询持仓、历史订单、挂单)；
 * 4、信号源初始化
 * 5、userInfo
 *
 */
@Keep
enum class EnumInitStep {
    /**
     * Declared in the KDoc's run order; reordering changes ordinal and values() order.
     */
    PRODUCT,
    MT4_LOGIN,
    ORDER,
    SIGNAL_SOURCE,
    USERINFO
}
