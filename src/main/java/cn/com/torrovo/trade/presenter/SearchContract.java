/*
 * Declares the MVP contract for the product search screen, covering hot products, search records,
 * updOptionalProd, two-week trend and history chart data. Presenter methods take plain arguments
 * and return nothing, while each matching Model method takes a HashMap of request fields or an
 * okhttp RequestBody, except querySTProductHot, which takes none, and delivers a typed bean to a
 * BaseObserver. Arguments must therefore be packed into a request between the two layers.
 */
package cn.com.torrovo.trade.presenter;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import com.quavalor.vau.business.trade.ProductHotBean;
import cn.com.torrovo.trade.bean.STProductHotBean;
import com.quavalor.vau.business.trade.TrendBean;
import com.quavalor.vau.business.trade.bean.StTrendBean;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public interface SearchContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void querySearchHot();
        public abstract void querySTProductHot();
        public abstract void addSearchRecord(String productCode,String productName,String isSt);

        public abstract void updOptionalProd(String productCode);

        public abstract void queryWeekTrend();//st两周指数

        public abstract void querySTHistoryGetRunChart();//历史行情
    }

    interface View extends BaseView {

        void initHotProducts();

       void refreshHot();

       void refreshAdapter();

       /**
        * The only View method that hands data to the presenter instead of receiving a call,
        * returning an ArrayList of strings.
        */
       ArrayList<String> getWeekTrendProds();


        void updateHotProductsData();

    }

    interface Model extends BaseModel {

        void querySearchHot(HashMap<String, Object> request, BaseObserver<ProductHotBean> subscriber);
        void querySTProductHot(BaseObserver<STProductHotBean> subscriber);

        void addSearchRecord(HashMap<String, Object> request, BaseObserver<BaseData> subscriber);

        void updOptionalProd(HashMap<String, Object> request, BaseObserver<BaseData> subscriber);

        void queryWeekTrend(RequestBody body, BaseObserver<TrendBean> subscriber);//st两周指数

        void querySTHistoryGetRunChart(RequestBody body, BaseObserver<StTrendBean> subscriber);//历史行情
    }
}
