/*
 * Implements the calendar model without holding any state. Each method passes its parameter map to
 * the matching ApiClient request and subscribes the caller's callback to it through
 * RxUtils.subscribeQuietly, so every call stands on its own.
 */
package cn.com.torrovo.home.model;

import cn.com.torrovo.home.presenter.CalendarContract;

import java.util.HashMap;

import unnamed.ResultCallback;
import unnamed.RxUtils;
import unnamed.ApiClient;

public class CalendarModel implements CalendarContract.Model {

    @Override
    public void queryCalendarList(HashMap<String, Object> params, ResultCallback callback) {
        RxUtils.subscribeQuietly(ApiClient.getInstance().queryCalendarList(params), callback);
    }

    @Override
    public void setUpRemind(HashMap<String, Object> params, ResultCallback callback) {
        RxUtils.subscribeQuietly(ApiClient.getInstance().setUpRemind(params), callback);
    }

    @Override
    public void cancelRemind(HashMap<String, Object> params, ResultCallback callback) {
        RxUtils.subscribeQuietly(ApiClient.getInstance().cancelRemind(params), callback);
    }
}
