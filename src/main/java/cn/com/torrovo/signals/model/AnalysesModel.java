package cn.com.torrovo.signals.model;

import cn.com.torrovo.page.user.accountManager.AnalysesContract$Model;

import java.util.HashMap;

import unnamed.dy1;
import unnamed.mr3;
import unnamed.n80;
import unnamed.pp6;
import unnamed.ue3;

/**
 * Each call returns the disposable held by baseObserver, so the caller can cancel the request or
 * track it.
 */
public final class AnalysesModel implements AnalysesContract$Model {
    @Override // cn.com.torrovo.page.user.accountManager.AnalysesContract.Model
    public dy1 analysesList(HashMap<String, Object> hashMap, n80 baseObserver) {
        mr3.f(hashMap, "map");
        mr3.f(baseObserver, "baseObserver");
        // The map goes out unchanged as the request parameters. Filling in any keys is the
        // caller's job.
        ue3.b(pp6.a().r3(hashMap), baseObserver);
        dy1 disposable = baseObserver.a();
        mr3.e(disposable, "getDisposable(...)");
        return disposable;
    }
}
