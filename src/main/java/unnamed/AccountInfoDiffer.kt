/*
 * Works out which account metrics need refreshing by comparing two account card snapshots field by
 * field. Related fields are grouped so that one metric covers several values.
 */
package unnamed

import com.quavalor.vau.business.account.bean.AccountInfoCardBean
import com.quavalor.vau.business.account.bean.AccountMetric

class AccountInfoDiffer {
    fun changedFields(oldBean: AccountInfoCardBean?, newBean: AccountInfoCardBean) = when {
        // With no previous snapshot, the registry's display names are returned as-is instead of a
        // per-field diff.
        oldBean == null -> AccountMetric.REGISTRY.displayNames()
        else -> buildSet {
            if (oldBean.equity != newBean.equity) add(AccountMetric.Equity)
            if (oldBean.profit != newBean.profit) add(AccountMetric.FloatingPL)
            // Changes to margin level, margin call and stop-out all report the single MarginLevel
            // metric, and the set keeps it only once.
            if (oldBean.marginLevel != newBean.marginLevel ||
                oldBean.marginCall != newBean.marginCall ||
                oldBean.marginStopOut != newBean.marginStopOut
            ) add(AccountMetric.MarginLevel)
            if (oldBean.credit != newBean.credit) add(AccountMetric.Credit)
            if (oldBean.margin != newBean.margin ||
                oldBean.freeMargin != newBean.freeMargin
            ) add(AccountMetric.Margin)
            if (oldBean.balance != newBean.balance) add(AccountMetric.Balance)
        }
    }
}
