/*
 * Sends two newsletter requests, through pp6.a().G0 and pp6.a().Q0. Each passes the caller's
 * parameter map to its call, hands that call with the observer to ue3.b, and returns the
 * observer's disposable. The class keeps no state, so the two methods can be called in any order.
 */
package cn.com.torrovo.signals.model;

import cn.com.torrovo.signals.presenter.NewsletterContract$Model;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.n80;
import unnamed.pp6;
import unnamed.ue3;

public final class NewsLetterModel implements NewsletterContract$Model {
    /**
     * Both arguments are checked first, so a null map or observer throws before any request is
     * built.
     */
    @Override // cn.com.torrovo.signals.presenter.NewsletterContract.Model
    public Disposable newsLetterAddrecord(HashMap<String, Object> hashMap, n80 baseObserver) {
        Intrinsics.checkNotNullParameter(hashMap, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        ue3.b(pp6.a().G0(hashMap), baseObserver);
        Disposable disposable = baseObserver.a();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override // cn.com.torrovo.signals.presenter.NewsletterContract.Model
    public Disposable newsLetterList(HashMap<String, Object> hashMap, n80 baseObserver) {
        Intrinsics.checkNotNullParameter(hashMap, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        ue3.b(pp6.a().Q0(hashMap), baseObserver);
        Disposable disposable = baseObserver.a();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
