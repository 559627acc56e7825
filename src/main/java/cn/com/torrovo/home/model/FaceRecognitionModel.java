/*
 * Sends face-check requests through the service returned by ApiClient.getFaceService(). There are
 * three calls: a liveness submission whose body the caller builds, and two lookups keyed on the
 * current account's user id. Each method passes its request and the caller's observer to
 * RequestHelper.subscribe. It then returns that observer's disposable so the presenter can keep
 * track of the call.
 */
package cn.com.torrovo.home.model;

import cn.com.torrovo.home.presenter.FaceRecognitionContract$Model;

import okhttp3.RequestBody;

import unnamed.ApiService;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import unnamed.RequestHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountManager;

public final class FaceRecognitionModel implements FaceRecognitionContract$Model {
    @Override
    public Disposable biopsy(RequestBody body, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        // The body goes to the service unchanged, so its JSON keys are decided by the presenter
        // that builds it.
        RequestHelper.subscribe(ApiClient.getFaceService().biopsy(body), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        // The disposable is read from the observer only after the subscribe call, and
        // checkNotNullExpressionValue throws if it is still null.
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public Disposable checkCompleteMatch(BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        ApiService service = ApiClient.getFaceService();
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        // A null user id is sent as an empty string rather than failing. getBizToken makes the
        // same substitution.
        RequestHelper.subscribe(service.checkCompleteMatch(userId == null ? "" : userId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

    @Override
    public Disposable getBizToken(BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        ApiService service = ApiClient.getFaceService();
        String userId = AccountManager.getInstance().getUserInfo().getUserId();
        RequestHelper.subscribe(service.getBizToken(userId == null ? "" : userId), baseObserver);
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }
}
