/*
 * Collects Disposables in one CompositeDisposable so they can be cancelled together.
 */
package cn.com.torrovo.common.base.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    public void add(Disposable d) {
        mCompositeSubscription.add(d);
    }

    /**
     * Disposes everything added so far, but the container stays usable for later add calls.
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
