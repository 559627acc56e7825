package cn.com.torrovo.signals.model;

import cn.com.torrovo.signals.presenter.NewsletterContract$Model;

import java.util.HashMap;

import unnamed.dy1;
import unnamed.mr3;
import unnamed.n80;
import unnamed.pp6;
import unnamed.ue3;

/**
 * Both methods follow the same pattern: pass the map as parameters and return the observer's
 * disposable.
 */
public final class NewsLetterModel implements NewsletterContract$Model {
    @Override // cn.com.torrovo.signals.presenter.NewsletterContract.Model
    public dy1 newsLetterAddrecord(HashMap<String, Object> hashMap, n80 baseObserver) {
        mr3.f(hashMap, "map");
        mr3.f(baseObserver, "baseObserver");
        // Sends the add-record request. Results reach only baseObserver.
        ue3.b(pp6.a().G0(hashMap), baseObserver);
        dy1 disposable = baseObserver.a();
        mr3.e(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override // cn.com.torrovo.signals.presenter.NewsletterContract.Model
    public dy1 newsLetterList(HashMap<String, Object> hashMap, n80 baseObserver) {
        mr3.f(hashMap, "map");
        mr3.f(baseObserver, "baseObserver");
        // Sends the list request. Its callback order matches the add-record request.
        ue3.b(pp6.a().Q0(hashMap), baseObserver);
        dy1 disposable = baseObserver.a();
        mr3.e(disposable, "getDisposable(...)");
        return disposable;
    }
}
