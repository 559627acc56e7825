/*
 * Model layer that turns each contract call into a Retrofit service request and passes it to
 * HttpUtils.loadData with the caller's observer. It keeps no state.
 */
package cn.com.torrovo.profile.activity.changePhoneNumber;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean;
import cn.com.torrovo.page.user.forgotPwdFirst.bean.ForgetPwdVerificationCodeBean;

import java.util.HashMap;

public class ChangePhoneNumberModel implements ChangePhoneNumberContract.Model {

    @Override
    public void getBindingTelSMS(HashMap<String, Object> params, BaseObserver<ForgetPwdVerificationCodeBean> observer) {
        // The params map goes to getTelSMS unchanged, and the reply reaches the presenter's
        // observer.
        HttpUtils.loadData(RetrofitHelper.getHttpService().getTelSMS(params), observer);
    }

    @Override
    public void updateTel(HashMap<String, Object> params, BaseObserver<BaseData> observer) {
        HttpUtils.loadData(RetrofitHelper.getHttpService().updateTel(params), observer);
    }

    @Override
    public void getAreaCode(BaseObserver<SelectCountryNumberBean> observer) {
        // Takes no parameters. The reply carries the grouped country list that updateAreaCode
        // walks.
        HttpUtils.loadData(RetrofitHelper.getHttpService().selectCountryNumberClassifyScreening(), observer);

    }
}
