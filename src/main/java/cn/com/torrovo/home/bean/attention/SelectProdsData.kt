/*
 * Extends BaseData with one non-null data field of type SelectProdsDataBean.
 */
package cn.com.torrovo.home.bean.attention

import cn.com.torrovo.common.base.BaseData

data class SelectProdsData(
    val data: SelectProdsDataBean
) : BaseData()
