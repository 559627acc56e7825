/*
 * Response wrapper that extends BaseData and whose non-null data field carries a QuestionData.
 */
package cn.com.torrovo.page.user.question.data

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class QuestionBean(
    var data: QuestionData
) : BaseData(){
}
