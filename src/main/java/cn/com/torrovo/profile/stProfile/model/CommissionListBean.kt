/*
 * BaseStBean subclass exposing an optional read-only list of CommissionListData records.
 */
package cn.com.torrovo.profile.stProfile.model

import cn.com.torrovo.common.base.BaseStBean

class CommissionListBean : BaseStBean(){

    val data : List<CommissionListData> ?= null

}
