/*
 * Sends the analyses list request built from the caller's parameter map and returns the observer's
 * disposable.
 */
package cn.com.torrovo.signals.model;

import cn.com.torrovo.page.user.accountManager.AnalysesContract$Model;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.n80;
import unnamed.pp6;
import unnamed.ue3;

public final class AnalysesModel implements AnalysesContract$Model {
    @Override // cn.com.torrovo.page.user.accountManager.AnalysesContract.Model
    public Disposable analysesList(HashMap<String, Object> hashMap, n80 baseObserver) {
        Intrinsics.checkNotNullParameter(hashMap, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        // The map is passed unchanged to pp6.a().r3, and ue3.b receives that call together with
        // the observer the caller supplied.
        ue3.b(pp6.a().r3(hashMap), baseObserver);
        // The disposable is read only after ue3.b has run, and is returned rather than stored, so
        // any cancelling is left to the caller.
        Disposable disposable = baseObserver.a();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
