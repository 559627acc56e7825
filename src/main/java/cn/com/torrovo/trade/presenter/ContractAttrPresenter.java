/*
 * Requests the trade attributes of the given symbols. tradeProductAttr shows the loading state,
 * builds a JSON body from the current user and the symbols, and passes it to the model. The
 * loading state is hidden on both success and error, and the subscription is added to mRxManager
 * when it starts.
 */
package cn.com.torrovo.trade.presenter;

import android.text.TextUtils;

import cn.com.torrovo.common.socket.data.ProductsAttrData;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import unnamed.UserInfo;

public class ContractAttrPresenter extends ContractAttrContract.Presenter {
    @Override
    public void tradeProductAttr(String symbols) {
        mView.showLoading();

        Gson gson = new Gson();
        UserInfo user = AccountManager.getInstance().getUserInfo();
        HashMap dataMap = new HashMap();
        // Account fields are sent only for a logged-in user whose account type is not "4";
        // otherwise the request carries only the symbols. Integer.valueOf throws
        // NumberFormatException on a non-numeric account type.
        if (!TextUtils.isEmpty(user.getLogin())) {
            if (!"4".equals(user.getAccountType())) {
                dataMap.put("login", user.getLogin());
                dataMap.put("accountType",
                        Integer.valueOf(user.getAccountType()));
                dataMap.put("token", user.getToken());
                dataMap.put("serverId", user.getServerId());
            }
        }

        dataMap.put("symbols", symbols);

        HashMap bodyMap = new HashMap();
        // The inner map is serialized to a string and nested as the value of "data". Symbols
        // "EURUSD" alone give {"data":"{\"symbols\":\"EURUSD\"}"}.
        bodyMap.put("data", gson.toJson(dataMap));
        MediaType JSON = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(JSON, gson.toJson(bodyMap));

        mModel.tradeProductAttr(body, new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleProducts((ProductsAttrData) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            public void handleProducts(ProductsAttrData productsAttrData) {
                // Loading is hidden only while a view is still attached.
                if (mView != null) {
                    mView.hideLoading();
                }
                if ("200".equals(productsAttrData.getCode())) {

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
