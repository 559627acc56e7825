/*
 * Declares the MVP contract for loading a product's contract attributes: the presenter takes a
 * plain product code, while the model takes it wrapped in an okhttp RequestBody and reports
 * ProductsAttrData to a BaseObserver.
 */
package cn.com.torrovo.trade.presenter;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.socket.data.ProductsAttrData;

import okhttp3.RequestBody;

public interface ContractAttrContract {
    abstract class Presenter extends BasePresenter<ContractAttrContract.Model, ContractAttrContract.View> {
        public abstract void tradeProductAttr(String prodCode);
    }

    interface View extends BaseView {

    }

    interface Model extends BaseModel {
        void tradeProductAttr(RequestBody prodCode, BaseObserver<ProductsAttrData> subscriber);
    }
}
