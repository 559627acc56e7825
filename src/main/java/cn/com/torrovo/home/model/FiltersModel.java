/*
 * Requests the calendar country list through ApiClient and hands the result to the given callback,
 * without parameters or stored state.
 */
package cn.com.torrovo.home.model;

import cn.com.torrovo.home.presenter.FiltersContract;

import unnamed.ResultCallback;
import unnamed.RxUtils;
import unnamed.ApiClient;

public class FiltersModel implements FiltersContract.Model {

    @Override
    public void queryCalendarCountry(ResultCallback callback) {
        RxUtils.subscribeQuietly(ApiClient.getInstance().queryCalendarCountry(), callback);
    }
}
