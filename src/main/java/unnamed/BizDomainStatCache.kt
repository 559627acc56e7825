/*
 * Keeps a counter per SortedBizDomainBean and sends domain statistics to DomainFailureReporter.
 * reportStat only delegates to sendStat. sendStat reports the trade domain, the key's prefix, the
 * bean's domain twice, a fixed "https" and "1".
 */
package unnamed

import com.quavalor.vau.common.net.domain.data.SortedBizDomainBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object BizDomainStatCache {
    var count: Int = 0

    val vaultTimeProvider: ConcurrentHashMap<SortedBizDomainBean, AtomicInteger> by lazy { ConcurrentHashMap() }

    fun sendStat(key: String, bean: SortedBizDomainBean) {
        // The prefix is the text before the first "_", so "abc_def" gives "abc" and a key without
        // "_" is passed whole.
        DomainFailureReporter.report(
            DomainUrlResolver.getTradeDomain(),
            key.split("_").getOrNull(0),
            bean.domain,
            "https",
            bean.domain,
            "1"
        )
    }

    fun resetCount(bean: SortedBizDomainBean) {
        // Beans with no entry get none. A counter already at 0 is kept as it is, and any other
        // counter is replaced by a new AtomicInteger(0).
        if (vaultTimeProvider.containsKey(bean)) {
            val counter = vaultTimeProvider[bean]
            if (counter != null && counter.get() == 0) {
                return
            }
            vaultTimeProvider[bean] = AtomicInteger(0)
        }
    }

    fun reportStat(key: String, bean: SortedBizDomainBean) {
        sendStat(key, bean)
    }
}
