/*
 * Formats a copy of an account card on a background dispatcher and emits it on an event flow. A
 * call that arrives while an earlier format job is still active is dropped, not queued. For
 * example, two quick updates give only the first card, and the second update's fields are lost
 * until a later call.
 */
package com.quavalor.vau.trade.performance

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.AccountInfoCardBean
import com.quavalor.vau.business.account.bean.AccountInfoFormatter
import com.quavalor.vau.business.account.bean.AccountMetric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.FlowFactory
import unnamed.ViewModelScopes
import unnamed.asReadOnly

/**
 * 交易页账户信息卡片的数据中转层。
 *
 * 按变动字段在后台格式化卡片副本，并通过 [cardBeanFlow] 推送给视图。
 */
class AccountInfoViewModel : BaseViewModel() {

    private val _cardBeanFlow = FlowFactory.createEventFlow<AccountInfoCardBean>()
    val cardBeanFlow = _cardBeanFlow.asReadOnly()

    /**
     * Holds the most recent job; its isActive flag decides whether a new call is dropped.
     */
    private var formatJob: Job? = null

    /**
     * 按变动字段格式化卡片副本并发送；上一次格式化未结束时忽略本次调用。
     *
     * @param cardBean 最新的卡片数据。
     * @param changedFields 发生变化的字段。
     */
    fun handleChangedFields(cardBean: AccountInfoCardBean, changedFields: Set<AccountMetric>) {
        // 上一次格式化仍在进行时直接忽略
        if (formatJob?.isActive == true) return
        formatJob = ViewModelScopes.getViewModelCoroutineScope(this).launch {
            // 在后台线程格式化副本
            val copy = withContext(Dispatchers.Default) {
                // The format calls receive the bean returned by copy(), not the caller's cardBean.
                cardBean.copy().apply {
                    changedFields.forEach { AccountInfoFormatter.applyMetricFormat(this, it) }
                }
            }
            // Set on the copy after formatting, so the emitted bean carries the fields it was
            // formatted for.
            copy.changedFields = changedFields
            _cardBeanFlow.emit(copy)
        }
    }

}
