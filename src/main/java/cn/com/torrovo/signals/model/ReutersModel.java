package cn.com.torrovo.signals.model;

import cn.com.torrovo.signals.presenter.ReutersContract$Model;

import java.util.HashMap;

import unnamed.dy1;
import unnamed.mr3;
import unnamed.n80;
import unnamed.pp6;
import unnamed.ue3;

/**
 * Passes the presenter's parameter map straight through, so the presenter alone decides paging
 * keys.
 */
public final class ReutersModel implements ReutersContract$Model {
    @Override // cn.com.torrovo.signals.presenter.ReutersContract.Model
    public dy1 reutersList(HashMap<String, Object> hashMap, n80 baseObserver) {
        mr3.f(hashMap, "map");
        mr3.f(baseObserver, "baseObserver");
        // The returned disposable is the one the observer also hands to the presenter's c()
        // callback.
        ue3.b(pp6.a().o1(hashMap), baseObserver);
        dy1 disposable = baseObserver.a();
        mr3.e(disposable, "getDisposable(...)");
        return disposable;
    }
}
