/*
 * Response wrapper that adds a nullable InvitationsData payload to what BaseData holds.
 */
package cn.com.torrovo.profile.bean.invitations

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class InvitationsBean(
    var data: InvitationsData?
) : BaseData()
