package cn.com.torrovo.common.base.mvp;

import android.app.Activity;

import cn.com.torrovo.common.base.rx.RxManager;

/**
 * Presenter half of a contract: holds the view and model that the host attaches, and the
 * subscriptions made on their behalf. The host calls attachVM once created and detachVM on destroy.
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {

    /**
     * Both are null before attachVM and after detachVM.
     */
    public M mModel;
    public V mView;

    public RxManager mRxManager = new RxManager();

    public void attachVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Cancels the pending requests before releasing the view, so no callback reaches a destroyed
     * host.
     */
    public void detachVM() {
        mRxManager.clear();
        this.mView = null;
        this.mModel = null;
    }

    /**
     * The attached view's activity; null once detached.
     */
    public Activity getContext() {
        return mView == null ? null : mView.getAc();
    }
}
