/*
 * Holds the type and PushParam of a tapped push notification, hands them to MT4AccountNavigator
 * for navigation, and reports the click to the server. Call setType and setDataBean before
 * initSkipData or the click report, since both read those fields. Otherwise they see the default
 * empty type and a null PushParam. detachVM releases the navigator after the base detach.
 */
package cn.com.torrovo.home.presenter;

import cn.com.torrovo.home.bean.push.PushParam;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.FcmSkipContract$Model;
import unnamed.FcmSkipContract$Presenter;
import unnamed.MT4AccountNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class FcmSkipPresenter extends FcmSkipContract$Presenter {
    /**
     * Starts as an empty string, and the setter rejects null.
     */
    private String type = "";
    private PushParam dataBean;

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final String getType() {
        return type;
    }

    public final PushParam getDataBean() {
        return dataBean;
    }

    @Override
    public void initSkipData() {
        // The navigator receives the presenter's context together with whatever type and dataBean
        // are set at this moment.
        MT4AccountNavigator.INSTANCE.navigate(this.getContext(), this.type, this.dataBean);
    }

    @Override
    public void notificationMarketingClickCntUpdate() {
        JsonObject jsonObject = new JsonObject();
        PushParam pushParam = this.dataBean;
        String str = "";
        // A null dataBean, ruleId or pushId is sent as an empty string, so both keys are always
        // present in the body.
        String ruleId = pushParam != null ? pushParam.getRuleId() : null;
        if (ruleId == null) {
            ruleId = "";
        }
        jsonObject.addProperty("ruleId", ruleId);
        PushParam pushParam2 = this.dataBean;
        String pushId = pushParam2 != null ? pushParam2.getPushId() : null;
        if (pushId != null) {
            str = pushId;
        }
        jsonObject.addProperty("pushId", str);
        // The report uses ClickCountCallback, which ignores the result and does not add its
        // disposable to mRxManager.
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        ((FcmSkipContract$Model) this.mModel).notificationMarketingClickCntUpdate(body, new ClickCountCallback());
    }

    @Override
    public void detachVM() {
        // The base detach runs first, then the shared navigator singleton is released.
        super.detachVM();
        MT4AccountNavigator.INSTANCE.release();
    }

    public final void setDataBean(PushParam dataBean) {
        this.dataBean = dataBean;
    }
}
