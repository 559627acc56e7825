/*
 * Drives a face verification flow. It fetches a biz token, submits a liveness check built from the
 * user id, token, signature and image, and asks whether the face match is complete. Each method
 * passes the matching model call an anonymous BaseObserver. That observer registers its disposable
 * with mRxManager on subscribe, casts the emitted object to the expected bean, and reports to
 * FaceRecognitionView. Success is judged by the result code "V00000", and errors are left to
 * BaseObserver.onError.
 */
package cn.com.torrovo.home.presenter;

import cn.com.torrovo.home.bean.Bean;
import cn.com.torrovo.home.bean.FaceStatusBean;
import cn.com.torrovo.home.bean.LicenseBean;
import cn.com.torrovo.home.bean.LicenseStringBean;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.CheckFaceData;
import unnamed.CheckFaceDataBean;
import io.reactivex.disposables.Disposable;
import unnamed.StringUtilsKt;
import unnamed.FaceRecognitionView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class FaceRecognitionPresenter extends FaceRecognitionContract$Presenter {

    @Override
    public void biopsy(String userId, String bizToken, String sign, String image) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(bizToken, "bizToken");
        Intrinsics.checkNotNullParameter(sign, "sign");
        Intrinsics.checkNotNullParameter(image, "image");

        // The image string is sent under the key imageBase, while the other three keys match their
        // parameter names.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("bizToken", bizToken);
        jsonObject.addProperty("sign", sign);
        jsonObject.addProperty("imageBase", image);
        // The JSON text becomes an application/json request body, which the model forwards
        // unchanged.
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));

        ((FaceRecognitionContract$Model) this.mModel).biopsy(body, new BaseObserver() {
            @Override
            public void onNext(Object o) {
                // The cast is unchecked, so an emitted object of any other type would throw
                // ClassCastException.
                onResult((FaceStatusBean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Adding the disposable to mRxManager ties this request to the presenter's own set
                // of subscriptions.
                FaceRecognitionPresenter.this.mRxManager.add(disposable);
            }

            public void onResult(FaceStatusBean bean) {
                // Success is decided by StringUtilsKt.equalsDefault on the result code against
                // "V00000". It receives null when the bean itself is null.
                if (StringUtilsKt.equalsDefault(bean != null ? bean.getResultCode() : null, "V00000", false, 2, null)) {
                    // On success the view is told only when data is present, so a success with
                    // null data reaches no callback.
                    if (bean != null && bean.getData() != null) {
                        BasePresenter presenter = FaceRecognitionPresenter.this;
                        Bean data = bean.getData();
                        if (data != null) {
                            ((FaceRecognitionView) presenter.mView).onBiopsyResult(data.getObj());
                        }
                    }
                } else if (bean != null && bean.getMsgInfo() != null) {
                    // On failure the view is told only when msgInfo is non-null, and it receives
                    // an empty string rather than msgInfo. A null bean reaches neither callback.
                    FaceRecognitionView mView2 = (FaceRecognitionView) FaceRecognitionPresenter.this.mView;
                    if (mView2 != null) {
                        mView2.onBiopsyFailed("");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // This only delegates to BaseObserver, so the view gets no callback of its own for
                // stream errors.
                super.onError(e);
            }
        });
    }

    @Override
    public void checkCompleteMatch() {
        ((FaceRecognitionContract$Model) this.mModel).checkCompleteMatch(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                onResult((CheckFaceData) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                FaceRecognitionPresenter.this.mRxManager.add(disposable);
            }

            public void onResult(CheckFaceData data) {
                FaceRecognitionView mView = (FaceRecognitionView) FaceRecognitionPresenter.this.mView;
                if (mView != null) {
                    CheckFaceDataBean dataBean;
                    String str;
                    // A null bean, data or obj collapses to an empty string, so
                    // onCompleteMatchChecked always gets a non-null value. For example, a response
                    // with no data reports "".
                    if (data == null || (dataBean = data.getData()) == null || (str = dataBean.getObj()) == null) {
                        str = "";
                    }
                    mView.onCompleteMatchChecked(str);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void getBizToken() {
        ((FaceRecognitionContract$Model) this.mModel).getBizToken(new BaseObserver() {

            @Override
            public void onNext(Object o) {
                onResult((LicenseBean) o);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                FaceRecognitionPresenter.this.mRxManager.add(disposable);
            }

            public void onResult(LicenseBean bean) {
                // An exact match with "V00000" is required. Any other code, or a null bean,
                // returns without telling the view.
                if (!Intrinsics.areEqual("V00000", bean != null ? bean.getResultCode() : null)) {
                    return;
                }

                FaceRecognitionView mView = (FaceRecognitionView) FaceRecognitionPresenter.this.mView;
                if (mView != null) {
                    LicenseStringBean data = bean.getData();
                    // Unlike checkCompleteMatch, a missing data or obj is passed on as null.
                    mView.onBizTokenReceived(data != null ? data.getObj() : null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
