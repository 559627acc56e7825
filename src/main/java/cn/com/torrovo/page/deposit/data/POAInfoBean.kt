/*
 * Extends BaseData with a required payload whose nested obj carries one non-null Boolean flag.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class POAInfoBean(
    var data: POAInfoObjBean
) : BaseData(){
    data class POAInfoObjBean(
        var obj: Boolean
    )
}
