/*
 * Sends the Reuters list request: the caller's parameter map goes to pp6.a().o1, ue3.b receives
 * that call with the observer, and the observer's disposable is returned.
 */
package cn.com.torrovo.signals.model;

import cn.com.torrovo.signals.presenter.ReutersContract$Model;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.n80;
import unnamed.pp6;
import unnamed.ue3;

public final class ReutersModel implements ReutersContract$Model {
    @Override // cn.com.torrovo.signals.presenter.ReutersContract.Model
    public Disposable reutersList(HashMap<String, Object> hashMap, n80 baseObserver) {
        // A null map or observer throws here, before any request is made.
        Intrinsics.checkNotNullParameter(hashMap, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        ue3.b(pp6.a().o1(hashMap), baseObserver);
        Disposable disposable = baseObserver.a();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
