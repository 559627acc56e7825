/*
 * Presenter that loads notices page by page and routes the response to the view. The caller sets
 * page before each query; page 0 shows a loading indicator and replaces the displayed list, any
 * other page appends to it. The request map carries the token, an optional publishTime and the
 * device time zone, and the observer hides loading on both result and error.
 */
package cn.com.torrovo.page.msg.fragment.notices;

import cn.com.torrovo.data.msg.NoticeBean;

import java.util.HashMap;
import java.util.List;

import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NoticesView;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

public final class NoticesPresenter extends NoticesContract$Presenter {

    /**
     * Set by the caller through setPage and read both when sending and when the response arrives,
     * so changing it in between decides whether the result replaces or appends.
     */
    private int page;

    public final int getPage() {
        return this.page;
    }

    @Override // cn.com.torrovo.page.msg.fragment.notices.NoticesContract$Presenter
    public void queryNotices(String token, String publishTime) {

        if (this.page == 0) {
            NoticesView view = (NoticesView) this.mView;
            if (view != null) {
                view.showLoading();
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // Only an exact empty string is left out; a null publishTime is still put, as a null
        // value.
        if (!Intrinsics.areEqual("", publishTime)) {
            map.put("publishTime", publishTime);
        }
        map.put("timeZone", TimeUtils.getTimeZone());
        NoticesContract$Model model = (NoticesContract$Model) this.mModel;
        if (model != null) {
            model.queryNotices(map, new BaseObserver() {
                @Override // unnamed.BaseObserver
                public void onResult(Object result) {
                    handleNotices((NoticeBean) result);
                }

                @Override // unnamed.BaseObserver
                public void onSubscribed(Disposable d) {
                    Intrinsics.checkNotNullParameter(d, "d");

                    NoticesPresenter.this.mRxManager.add(d);
                }

                public void handleNotices(NoticeBean bean) {

                    NoticesView view = (NoticesView) NoticesPresenter.this.mView;
                    if (view != null) {
                        view.hideLoading();
                    }

                    // Stays null when the response has no data, and that null is passed on to the
                    // view.
                    List<NoticeBean.Obj> obj = null;

                    // Only the result code "00000000" counts as success; a null bean fails this
                    // check and reaches the toast branch, which then shows null.
                    if (Intrinsics.areEqual("00000000", bean != null ? bean.getResultCode() : null)) {

                        NoticeBean.Data data = bean.getData();
                        if (data != null) {
                            obj = data.getObj();
                        }
                        // The first page replaces the list, later pages are appended
                        if (NoticesPresenter.this.getPage() == 0) {
                            NoticesView firstPageView = (NoticesView) NoticesPresenter.this.mView;
                            if (firstPageView != null) {
                                firstPageView.showNotices(obj);
                            }
                        } else {
                            NoticesView nextPageView = (NoticesView) NoticesPresenter.this.mView;
                            if (nextPageView != null) {
                                nextPageView.appendNotices(obj);
                            }
                        }
                    } else {
                        ToastUtils.show(bean != null ? bean.getMsgInfo() : null);
                    }
                }

                @Override // unnamed.BaseObserver
                public void onError(Throwable e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Loading is hidden after the parent's error handling, so a failed first page
                    // does not leave the indicator showing.
                    super.onError(e);

                    NoticesView view = (NoticesView) NoticesPresenter.this.mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public final void setPage(int page) {
        this.page = page;
    }
}
