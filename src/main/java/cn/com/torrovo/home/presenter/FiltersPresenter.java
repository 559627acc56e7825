/*
 * Loads the country list for the filter screen. queryCalendarCountry shows a loading indicator and
 * asks the model for the countries; the callback hides the indicator on both result and error. A
 * result code of "00000000" passes data.obj to the view, and any other code shows the response
 * message as a toast. Each subscription is registered with mRxManager.
 */
package cn.com.torrovo.home.presenter;

import cn.com.torrovo.data.discover.FiltersCountryBean;

import unnamed.ToastUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ResultCallback;

public class FiltersPresenter extends FiltersContract.Presenter {
    @Override
    public void queryCalendarCountry() {
        // Without a view or a model the call does nothing and no loading indicator appears.
        if (mView == null || mModel == null)
            return;
        mView.showLoading();
        mModel.queryCalendarCountry(new ResultCallback() {
            @Override
            public void onResult(Object o) {
                handleCountries((FiltersCountryBean) o);
            }

            public void handleCountries(FiltersCountryBean response) {
                if (null != mView) {
                    mView.hideLoading();
                }
                if (response.getResultCode().equals("00000000")) {
                    mView.showCountries(response.data.obj);
                } else {
                    ToastUtils.show(response.getMsgInfo());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) {
                    mView.hideLoading();
                }
            }

        });
    }

}
