/*
 * Adds identification, signing and session headers to every request that passes through OkHttp,
 * then copies the response body into memory before returning it. intercept gathers clock, device,
 * token and preference values, builds a sign from several of them plus a salt from HttpUrl, and
 * takes apiVer from getApiVer's URL substring table. On a socket timeout it passes the URL to
 * showErrorToast, which shows one of two toasts on the main thread, and intercept returns null.
 */
package cn.com.torrovo.common.http;

import android.text.TextUtils;

import cn.com.torrovo.R;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.application.VauApplication;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.utils.AppUtil;
import cn.com.torrovo.common.utils.DateUtils;
import cn.com.torrovo.common.utils.DeviceIpAddressUtil;
import cn.com.torrovo.common.utils.MD5Util;
import cn.com.torrovo.common.utils.SPUtil;
import cn.com.torrovo.common.utils.SystemUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.common.utils.language.LanguageUtil;
import cn.com.torrovo.util.MMKVUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor.Chain;

public class AppendHeaderParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The device clock is shifted by Constants.offServerTime. For example, a clock of 10,000
        // ms and an offset of 1,500 give ts "8500". The same ts string goes into both the sign and
        // the ts header, so the two always agree.
        long timestamp = System.currentTimeMillis()-Constants.offServerTime;
        String ts = timestamp+"";
        // An empty or null model name falls back to "Android". The getter is called twice, once
        // for the test and once for the value.
        String model = TextUtils.isEmpty(SystemUtil.getSystemModel())?"Android":SystemUtil.getSystemModel();
        String ip = DeviceIpAddressUtil.getIPAddress(VauApplication.context);
        // A null IP becomes "" so that the sign string never contains the text "null" and the IP
        // header gets the non-null value OkHttp requires.
        if(ip == null ){
            ip = "";
        }
        String uuid = SystemUtil.getUUID();
        // The sign input is ts, the literal "vau", model, ip, uuid and the salt, joined in that
        // order with no separators. Changing any piece or the order changes the sign header.
        String str = ts+"vau"+model+ip+uuid+ HttpUrl.INSTANCE.getMd5Salt();
        // Only a stored style_state of 0 sends theme "0". Any other value sends "1".
        int nightMode = MMKVUtil.getInstance().getInt("style_state", 0);
        // A getter is called straight on each DbManager result, so both lookups must return
        // objects. Null tokens become empty headers below.
        String stToken_str = DbManager.getInstance().getStAccountInfo().getStToken();
        String loginToken = DbManager.getInstance().getUserInfo().getLoginToken();
        String appsflyer_id = (String)SPUtil.getData(VauApplication.context, "appsflyer_id","");
        // header() replaces any earlier value with the same name, so these values override any the
        // caller set. The method and body are carried over unchanged.
        Request newRequest = request.newBuilder()
                .header("product","vau")
                .header("apiVer",getApiVer(request))
                .header("ts",ts)
                .header("sign",MD5Util.parseStrToMd5U32(str))
                .header("appVersion", AppUtil.getVersionName(VauApplication.context))
                .header("model",model)
                .header("osVersion",SystemUtil.getSystemVersion())
                .header("uuid",uuid)
                .header("IP",ip)
                .header("language", LanguageUtil.getInterceptorLanHeaderStr())
                .header("promoteId",MMKVUtil.getInstance().getString("google_advertising_id",""))
                .header("systemType","android")
                .header("timeZone",SystemUtil.getTimeZoneRawOffsetToHour()+"")
                .header("appTime",DateUtils.formatHttpHeader())
                .header("theme",nightMode==0?"0":"1")
                .header("token",stToken_str==null?"":stToken_str)
                .header("app-token",loginToken == null?"":loginToken)
                .header("appsflyer_id",appsflyer_id)
                .header("Content-Encoding","gzip")
                .method(request.method(), request.body())
                .build();
        try {
            Response response = chain.proceed(newRequest);
            // string() reads the whole body into memory and consumes it. A new body is therefore
            // built from the text and placed in a copied response for readers further up.
            String string = response.body().string();
            ResponseBody responseBody = ResponseBody.create(response.body().contentType(), string);
            Response newResponse = response.newBuilder().body(responseBody).build();
            return newResponse;
        }catch (SocketTimeoutException exception){
            showErrorToast(newRequest.url().uri().toString());
            return null;
        }
    }

    /**
     * Picks apiVer by plain substring tests on the full URL text, query included. The first list
     * gives v2, the second v3, getPlatFormAccountTypeCurrency gives v6, and anything else v1. For
     * example, vau/maintenance/v2 already matches vau/maintenance in the first list, while
     * vau/queryAccountInfoList does not contain vau/queryAccountList.
     */
    private String getApiVer(Request request) {
        if(request.url().toString().contains("vau/isExistEmail") ||
                request.url().toString().contains("vau/getAccountType")||
                request.url().toString().contains("vau/thirdparty/register")||
                request.url().toString().contains("vau/process") ||
                request.url().toString().contains("vau/addressUpload") ||
                request.url().toString().contains("vau/commission/list") ||
                request.url().toString().contains("vau/accountOpeningGuide") ||
                request.url().toString().contains("/crm/getMt4AccountApplyType") ||
                request.url().toString().contains("vau/accountHome") ||
                request.url().toString().contains("vau/product/hot") ||
                request.url().toString().contains("vau/fund/fundDetails") ||
                request.url().toString().contains("vau/queryAccountList") ||
                request.url().toString().contains("trade/update/allocation") ||
                request.url().toString().contains("account/add/follower") ||
                request.url().toString().contains("vau/stockActivity/stockListDetail") ||
                request.url().toString().contains("vau/forgetpwd/forgetUpPwd") ||
                request.url().toString().contains("vau/appraisalList") ||//风评有效期
                request.url().toString().contains("vau/auditRightAnswer") ||//提交风评
                request.url().toString().contains("vau/getTelRegisterSms") ||//注册Telegram消息推送发送验证码
                request.url().toString().contains("vau/getTelBindingSms") ||
                request.url().toString().contains("vau/getTelSms") ||
                request.url().toString().contains("vau/forgetpwd/getVerificationCode") ||//发送验证码
                request.url().toString().contains("vau/maintenance") ||//维护开始提醒
                request.url().toString().contains("newerGiftActivity/getWBPStatus") ||//获取绑定状态,是否到达层级
                request.url().toString().contains("vau/maintenance/v2") ||
                request.url().toString().contains("vau/usercoupon/usedOrOut") ||
                request.url().toString().contains("vau/loginNew")){
            return "v2";
        }else if(request.url().toString().contains("vau/queryAccountInfoList") ||//查询用户已开的账户列表
                request.url().toString().contains("vau/registerNew")||//注册
                request.url().toString().contains("vau/getData")||
                request.url().toString().contains("vau/usercoupon/list")||//获取优惠券
                request.url().toString().contains("vau/fund/paytypes")){
            return "v3";
        }
        if(request.url().toString().contains("vau/getPlatFormAccountTypeCurrency")){
            return "v6";
        }
        return "v1";
    }

    /**
     * Classifies the URL on a new thread and delivers the result to the Android main thread, so
     * the toast is shown there whatever thread the interceptor ran on. Order, withdraw, mt4 option
     * and credit-pay URLs get the interrupted-network text, and all others get the slow-connection
     * text.
     */
    private void showErrorToast(String url) {
        Observable observable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    boolean isTradeAction =
                            url.contains("trade/orders/pending")||
                                    url.contains("trade/orders/close")||
                                    url.contains("trade/orders/update")||
                                    url.contains("trade/orders/cancel")||
                                    url.contains("vau/fund/withDraw")||
                                    url.contains("vau/crm/member_mt4Option")||
                                    url.contains("vau/fund/creditPay");
                    emitter.onNext(isTradeAction);
                }
            }
        });
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        boolean isTradeAction = (boolean)object;
                        if(isTradeAction){
                            ToastUtils.showToast(VauApplication.context.getString(R.string.network_interrupted_please_check));
                        }else {
                            ToastUtils.showToast(VauApplication.context.getString(R.string.slow_or_no_internet_connection));
                        }
                    }
                });
    }

}
