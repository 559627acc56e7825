/*
 * Extends BaseStBean with a mutable, nullable FollowerData list that starts null.
 */
package cn.com.torrovo.profile.stProfile.model

import cn.com.torrovo.common.base.BaseStBean

class PerformanceFollowerBean : BaseStBean() {
    var data: MutableList<FollowerData>? = null
}
