/*
 * Response wrapper that extends BaseData and whose data field carries an AuditQuestionObj.
 */
package cn.com.torrovo.page.user.question.data

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class AuditQuestionData(var data: AuditQuestionObj): BaseData()
