/*
 * Wraps a list of ManageFundsObjFundFlows records under data.obj in a BaseData subclass.
 */
package cn.com.torrovo.ui.mine

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData
import com.quavalor.vau.business.trade.bean.ManageFundsObjFundFlows

@Keep
data class FundDetailsData(val data: Data) : BaseData() {

    @Keep
    data class Data(val obj: List<ManageFundsObjFundFlows>)
}
