/*
 * Refreshes the domain list in the background. It fetches JSON for the given domains, parses it,
 * sorts the media URLs, turns the main and the resource domain data into maps, and probes HTTPS
 * latency on both maps. The result goes into DomainManager; it is then read back, serialized with
 * Gson and saved to DomainCache. An empty fetch or a null parse ends the run before anything is
 * replaced. Debug logs are written only when LogConfig reports debug mode or logging enabled.
 */
package unnamed;

import android.text.TextUtils;

import com.quavalor.vau.common.net.domain.DomainManager;
import com.quavalor.vau.common.net.domain.data.DomainBean;
import com.quavalor.vau.common.net.domain.data.SortedDomainBean;
import com.quavalor.vau.common.util.GsonUtil;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class DomainUpdateTask implements Runnable {
    public final List domains;

    public DomainUpdateTask(List domains) {
        this.domains = domains;
    }

    @Override
    public void run() {
        try {
            DomainManager domainManager = DomainManager.INSTANCE;
            LogConfig logConfig = LogConfig.INSTANCE;
            String json;
            if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                Logger4.logDebugWithTag$default("DomainManager", "================== Thread:" + Thread.currentThread().getName() + " start UpdateDomain ======================", false, 4, null);
            }

            // The fetch returns the raw response text; TextUtils.isEmpty treats both null and an
            // empty string as nothing fetched and stops the run.
            json = new FetchDomainsTask(this.domains).fetch();
            if (TextUtils.isEmpty(json)) {
                if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                    Logger4.logDebugWithTag$default("DomainManager", "Thread:" + Thread.currentThread().getName() + " FetchDomainsTask:" + json, false, 4, null);
                }
                return;
            }
            DomainBean domainBean = new ParseDomainsTask(json).parseDomains();
            if (domainBean == null) {
                if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                    Logger4.logDebugWithTag$default("DomainManager", "UpdateAllDomainsRunnable parseDomainsTask.parseDomains() is null", false, 4, null);
                }
                return;
            }
            List mediaUrls = new SortMediaDomainsTask(domainBean.getMediaUrls()).sort();
            if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                String content = GsonUtil.INSTANCE.toJson(mediaUrls);
                Logger4.logDebugWithTag$default("DomainManager", "SortMediaDomainsTask mediaUrls = " + content, false, 4, null);
            }

            // The main domain data and the resource data are processed separately and kept in two
            // separate maps.
            Map domainMap = new ProcessDomainsTask(domainBean.getData()).process();
            Map resourceDataDomainMap = new ProcessResourceDataDomainsTask(domainBean.getResourceData()).process();
            if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                String content2 = GsonUtil.INSTANCE.toJson(domainMap);
                Logger4.logDebugWithTag$default("DomainManager", "ProcessDomainsTask domainMap = " + content2, false, 4, null);
            }
            if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                String content = GsonUtil.INSTANCE.toJson(resourceDataDomainMap);
                Logger4.logDebugWithTag$default("DomainManager", "ProcessDomainsTask resourceDataDomainMap = " + content, false, 4, null);
            }
            // Both maps are probed before the bean is built, and those same map instances are then
            // handed to SortedDomainBean.
            new DomainLatencyProber(domainMap).probeHttpsDomains();
            new DomainLatencyProber(resourceDataDomainMap).probeHttpsDomains();

            // The timestamp records the moment this bean is built, in milliseconds since the
            // epoch.
            SortedDomainBean sortedDomains = new SortedDomainBean(domainBean.getRefreshInterval(),
                    Long.valueOf(System.currentTimeMillis()),
                    CollectionsKt.g1(mediaUrls),
                    domainBean.getEnable(),
                    domainMap, resourceDataDomainMap);

            domainManager.replaceAllDomains(sortedDomains);
            // Reads back what DomainManager now holds, so the cache stores the manager's state
            // rather than the bean built here.
            sortedDomains = domainManager.getSortedDomains();

            String content = GsonUtil.INSTANCE.toJson(sortedDomains);
            String json2 = content;
            DomainCache.INSTANCE.save(content);
            if (logConfig.isDebug() || logConfig.isLogEnabled()) {
                StringBuilder sb = new StringBuilder();
                sb.append("\u672c\u6b21\u6392\u5e8f\u540e\u7684\u57df\u540d\u4fe1\u606f\uff1a");
                sb.append(json2);
                String sb2 = sb.toString();
                Logger4.logDebugWithTag$default("DomainManager", sb2, false, 4, null);
            }
        } catch (Exception e) {
            // Any failure is caught and reported through PushTokenManager with the thread name and
            // the message, so run never throws to its caller.
            PushTokenManager.INSTANCE.logError(new Exception("Thread:" + Thread.currentThread().getName() + " domain UpdateDomainsRunnable:" + e.getMessage()));
        }
    }
}
