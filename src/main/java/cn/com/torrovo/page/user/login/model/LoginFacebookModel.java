/*
 * Implements the Model side of LoginFacebookContract with one request method. pwdLogin passes the
 * map to ApiClient's facebookLogin call, subscribes the given observer through RequestHelper, and
 * returns that observer's Disposable so the caller can cancel the request.
 */
package cn.com.torrovo.page.user.login.model;

import cn.com.torrovo.page.user.login.presenter.LoginFacebookContract;

import java.util.HashMap;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestHelper;

public final class LoginFacebookModel implements LoginFacebookContract.Model {

    @Override
    public Disposable pwdLogin(HashMap<String, Object> map, BaseObserver baseObserver) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
        RequestHelper.subscribe(ApiClient.getInstance().facebookLogin(map), baseObserver);
        // The Disposable is taken from the observer, not returned by subscribe;
        // checkNotNullExpressionValue throws if the observer holds none at this point.
        Disposable disposable = baseObserver.getDisposable();
        Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
        return disposable;
    }

}
