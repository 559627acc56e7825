/*
 * Sends the product-attribute request: the prepared body goes to the API client's tradeProductAttr
 * call, and RequestHelper subscribes the given observer to the result.
 */
package cn.com.torrovo.trade.model;

import cn.com.torrovo.trade.presenter.ContractAttrContract;

import okhttp3.RequestBody;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.RequestHelper;

public class ContractAttrModel implements ContractAttrContract.Model {

    @Override
    public void tradeProductAttr(RequestBody body, BaseObserver baseObserver) {
        RequestHelper.subscribe(ApiClient.getInstance().tradeProductAttr(body), baseObserver);
    }
}
