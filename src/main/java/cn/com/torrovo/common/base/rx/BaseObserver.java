/*
 * RxJava observer base that keeps the subscription's Disposable for later cancellation, passes it
 * on to subclasses, and turns errors into toasts. A JSON parse failure shows a data-error message.
 * Interrupted requests, null pointers and socket timeouts are dropped silently. Any other error is
 * printed and shown as a connection message.
 */
package cn.com.torrovo.common.base.rx;

import cn.com.torrovo.R;
import cn.com.torrovo.common.application.VauApplication;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.page.common.InterruptRequestException;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;

public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the subclass hook runs, so getDisposable already returns it inside
        // onHandleSubscribe.
        disposable = d;
        onHandleSubscribe(d);
    }

    protected abstract void onHandleSubscribe(Disposable d);

    @Override
    public void onError(Throwable e) {
        if(e instanceof JsonSyntaxException){
            ToastUtils.showToast(VauApplication.context.getString(R.string.data_exception_please_try_again_later));
        }else if(e instanceof InterruptRequestException){
            // ignored without a message
        }else if(e instanceof NullPointerException){
            // ignored without a message
        }else if(e instanceof SocketTimeoutException){
            // ignored without a message
        }else {
            e.printStackTrace();
            ToastUtils.showToast(VauApplication.context.getString(R.string.slow_or_no_internet_connection));
        }
    }

    @Override
    public void onComplete() {

    }
}
