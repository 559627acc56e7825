/*
 * Implements the fund details model as two thin calls to the shared Retrofit service, one for
 * deposit details and one for withdrawal details. Each passes the caller's map unchanged as the
 * request parameters and hands the resulting call, together with the caller's observer, to
 * HttpUtils.loadData.
 */
package cn.com.torrovo.profile.activity.manageFundsDetails;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.profile.bean.manageFundsDetails.ManageFundsDetailsBean;

import java.util.HashMap;

public class ManageFundsDeyailsModel implements ManageFundsDetailsContract.Model {
    @Override
    public void queryDepositDetails(HashMap<String, Object> hashMap, BaseObserver<ManageFundsDetailsBean> observer) {
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryManageFundsDepositDetails(hashMap), observer);
    }

    @Override
    public void queryManageFundsWithdrawDetails(HashMap<String, Object> hashMap, BaseObserver<ManageFundsDetailsBean> observer) {
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryManageFundsWithdrawDetails(hashMap), observer);
    }

}
