/*
 * Presenter for the signal filter screen that turns eight range bounds into a JSON request and
 * routes the server's answer to the view. getFilterSignal builds the body, with an empty accountId
 * for logged-out users, and passes it to the model. The observer sorts the response into a result
 * list or a coded error and registers its subscription with mRxManager. It also holds a list of
 * banner picture strings, exposed through a getter and a setter.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import cn.com.torrovo.signals.stSignal.model.STSignalListSignalBean;
import cn.com.torrovo.signals.stSignal.model.SignalSearchData;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StSignalFilterView;

public final class StSignalFilterPresenter extends StSignalFilterContract$FilterPresenter {
    /**
     * String list held for callers; the setter replaces the reference and rejects null.
     */
    private ArrayList<String> bannerPicList = new ArrayList<>();

    public final ArrayList<String> getBannerPicList() {
        return this.bannerPicList;
    }

    public final void setBannerPicList(ArrayList<String> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.bannerPicList = arrayList;
    }

    /**
     * No loading indicator is shown and no limit property is sent; the other eight values go in as
     * from/to pairs.
     */
    @Override
    public void getFilterSignal(int returnRateFrom, int returnRateTo, int copiedFundsFrom, int copiedFundsTo, int followerCountFrom, int followerCountTo, int profitableTradesFrom, int profitableTradesTo) {
        JsonObject jsonObject = new JsonObject();
        // accountId comes from the user info only when logged in, with a null id sent as "";
        // logged-out users send "".
        if (AccountManager.getInstance().getSettings().isLogin()) {
            String accountId = AccountManager.getInstance().getUserInfo().getAccountId();
            if (accountId == null) {
                accountId = "";
            }
            jsonObject.addProperty("accountId", accountId);
        } else {
            jsonObject.addProperty("accountId", "");
        }
        jsonObject.addProperty("copiedFundsFrom", Integer.valueOf(copiedFundsFrom));
        jsonObject.addProperty("copiedFundsTo", Integer.valueOf(copiedFundsTo));
        jsonObject.addProperty("followerCountFrom", Integer.valueOf(followerCountFrom));
        jsonObject.addProperty("followerCountTo", Integer.valueOf(followerCountTo));
        jsonObject.addProperty("profitableTradesFrom", Integer.valueOf(profitableTradesFrom));
        jsonObject.addProperty("profitableTradesTo", Integer.valueOf(profitableTradesTo));
        jsonObject.addProperty("returnRateFrom", Integer.valueOf(returnRateFrom));
        jsonObject.addProperty("returnRateTo", Integer.valueOf(returnRateTo));
        Intrinsics.checkNotNullExpressionValue(jsonObject.toString(), "toString(...)");
        ((StSignalFilterContract$Model) this.mModel).filterSignal(RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json")), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleFilterResult((STSignalListSignalBean) data);
            }

            public void handleFilterResult(STSignalListSignalBean model) {
                ArrayList<SignalSearchData> data;
                // "200" with non-null data shows the results. "1004" shows error 1004. Any other
                // code shows error -2 only for a non-null model, so a null response produces no
                // callback.
                if (Intrinsics.areEqual(model != null ? model.getCode() : null, "200")) {
                    if (!(model == null || (data = model.getData()) == null)) {
                        ((StSignalFilterView) StSignalFilterPresenter.this.mView).showFilterResult(data);
                    }
                } else if (Intrinsics.areEqual(model != null ? model.getCode() : null, "1004")) {
                    // Reaching this branch means the model is non-null, since a null model yields
                    // a null code; a null message becomes "null".
                    if (StSignalFilterPresenter.this.getContext() != null) {
                        ((StSignalFilterView) StSignalFilterPresenter.this.mView).showFilterError(1004, String.valueOf(model.getMsg()));
                    }
                } else {
                    if (StSignalFilterPresenter.this.getContext() != null && model != null) {
                        ((StSignalFilterView) StSignalFilterPresenter.this.mView).showFilterError(-2, String.valueOf(model.getMsg()));
                    }
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                // Registered so the filter request is disposed with the presenter's other
                // subscriptions.
                StSignalFilterPresenter.this.mRxManager.add(fw);
            }
        });
    }
}
