/*
 * Bridges JavaScript running in a WebView to native screens and app events, with every action
 * going through the BaseActivity passed in at construction. The small annotated methods open the
 * photo viewer or the login screen directly. webEvent takes a JSON string, reads its "code" field
 * and dispatches on it: it starts activities, posts string or object events on the default
 * EventBus, shares text, shows a toast, saves an image or finishes the host activity. Only code
 * "05" returns data to the page; every other path, including failures, returns an empty string.
 */
package cn.com.torrovo.page.html;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.quavalor.vau.home.MainActivity;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.base.activity.BaseActivity;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.utils.ActivityManagerUtil;
import cn.com.torrovo.common.utils.ExpandKt;
import cn.com.torrovo.common.utils.LogUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.home.face.FacePlusRecognitionActivity;
import cn.com.torrovo.page.coupon.CouponManagerActivity;
import cn.com.torrovo.page.deposit.DepositActivity;
import com.quavalor.vau.base.ui.photopreview.PhotoActivity;
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity;
import cn.com.torrovo.page.user.login.LoginActivity;
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFifthActivity;
import cn.com.torrovo.page.user.register.RegisterFirstActivity;
import cn.com.torrovo.profile.activity.invitations.InvitationsActivity;
import cn.com.torrovo.signals.stSignal.bean.LiveJumpData;
import cn.com.torrovo.util.MMKVUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JavaScriptInterface {
    /**
     * Host activity used as the Context for every Intent and as the target of finish(); a few
     * codes close it after starting or signalling the next step.
     */
    private final BaseActivity mContext;

    public JavaScriptInterface(BaseActivity context) {

        this.mContext = context;
    }

    /**
     * Starts the photo viewer with the given image list and an index passed as "images_position";
     * a null array throws at imagesAll.length before any activity starts.
     */
    @JavascriptInterface
    public void startPhotoActivity(String[] imagesAll, int position) {
        // The array is copied into an ArrayList because putStringArrayListExtra accepts only
        // ArrayList<String>.
        List<String> imagesAllList = new ArrayList<>();
        imagesAllList.clear();
        for (int i = 0; i < imagesAll.length; i++) {
            imagesAllList.add(imagesAll[i]);
        }
        Intent intent = new Intent(mContext, PhotoActivity.class);
        intent.putStringArrayListExtra("imageslist", (ArrayList<String>) imagesAllList);
        intent.putExtra("images_position", position);
        mContext.startActivity(intent);
    }

    /**
     * Opens LoginActivity through BaseActivity.openActivity rather than showing a dialog.
     */
    @JavascriptInterface
    public void showLoginDialog(){
        mContext.openActivity(LoginActivity.class);
    }

    /**
     * Also targets LoginActivity, started with a plain explicit Intent.
     */
    @JavascriptInterface
    public void startRegisterActivity(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Takes a JSON object such as {"code":"500","message":"Hi"}; codes that match no branch do
     * nothing and return "".
     */
    @JavascriptInterface
    public String webEvent(String json){
        try {
            //解析参数
            JSONObject jsonObject = new JSONObject(json);
            // optString returns "" for a missing key, so the equals checks below never see null; a
            // payload without "code" falls through every branch.
            String code = jsonObject.optString("code");
            String message = jsonObject.optString("message");

            LogUtil.i("JavaScriptInterface webEvent ---- ", code);

            //跳转账户管理
            if("08".equals(code)){
                Intent intent1 = new Intent(mContext, AccountManagerActivity.class);
                mContext.startActivity(intent1);
            }
            //跳转开户
            else if ("09".equals(code)) {
                EventBus.getDefault().post("open_account_open_app");
            }
            //跳转登录
            else if("10".equals(code)){
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent1);
            }
            //跳转入金
            else if("50".equals(code)){
                // Code 50 picks one of three paths: logged out opens login, logged in with account
                // state "2" opens deposit, any other state posts an event for a subscriber to
                // handle.
                if (!DbManager.getInstance().isLogin()) {
                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent2);
                } else {
                    if("2".equals(DbManager.getInstance().getUserInfo().getMt4State())){
                        Intent intent3 = new Intent(mContext, DepositActivity.class);
                        mContext.startActivity(intent3);
                    } else {
                        EventBus.getDefault().post("java_script_interface_50");
                    }
                }
            }
            //跳转coupon
            else if("60".equals(code)){
                Intent intent2 = new Intent(mContext, CouponManagerActivity.class);
                mContext.startActivity(intent2);
            }
            //跳转ib合作伙伴
            else if("101".equals(code)){
                Intent intent3 = new Intent(mContext, InvitationsActivity.class);
                intent3.putExtra("inviteStatus", "2");
                intent3.putExtra("ibStatus", "3");
                mContext.startActivity(intent3);
            }
            //跳转开通account
            else if("103".equals(code)){
                Intent intent3 = new Intent(mContext, RegisterFirstActivity.class);
                intent3.putExtra("from_type", 1);
                mContext.startActivity(intent3);
                // The refresh event is posted right after starting registration so listening
                // screens can update while it is open.
                EventBus.getDefault().post("refresh_acount_manager");
            }
            //跳转开通账户
            else if("104".equals(code)){
                Intent intent4 = new Intent(mContext, OpenAccountFifthActivity.class);
                // skipType comes from MMKV and falls back to 1 when no value was stored.
                intent4.putExtra("skipType", MMKVUtil.getInstance().getInt("skip_type_open_account", 1));
                mContext.startActivity(intent4);
                EventBus.getDefault().post("refresh_open_account_guide");
                EventBus.getDefault().post("java_script_interface_104");
            }
            //跳转coupon（isFrom 3）
            else if("105".equals(code)){
                Intent intent4 = new Intent(mContext, CouponManagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("isFrom", 3);
                intent4.putExtras(bundle);
                mContext.startActivity(intent4);
            }
            //跳转Trade
            else if("106".equals(code)){
                // MainActivity is started first, then the string event is posted for whatever
                // subscribes to it.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                EventBus.getDefault().post("main_show_position_first");
            }
            //开户引导
            else if("107".equals(code)){
                EventBus.getDefault().post("open_account_guide");
            }
            //分享文本
            else if("200".equals(code)){
                jsonObject.optString("imageUrl");
                String textInfo = jsonObject.optString("textInfo");
                // Only "textInfo" goes into the share sheet, as text/plain.
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                intent1.setType("text/plain");
                intent1.putExtra(Intent.EXTRA_TEXT,textInfo);
                mContext.startActivity(intent1);
            }
            //showToast
            else if("500".equals(code)){
                // An empty or missing message shows no toast.
                if(!TextUtils.isEmpty(message)){
                    ToastUtils.showToast(message);
                }
            }
            //关闭原生
            else if("501".equals(code)){
                mContext.finish();
            }
            //获取开户状态
            else if ("05".equals(code)){
                // Replies to the page with {"account":"0"} when logged out, or with the stored
                // account state string when logged in, e.g. {"account":"2"}.
                JSONObject jsonObject1 = new JSONObject();
                DbManager instance = DbManager.getInstance();
                if (!instance.isLogin()) {
                    jsonObject1.put("account", "0");
                } else {
                    jsonObject1.put("account", instance.getUserInfo().getMt4State());
                }
                return jsonObject1.toString();
            }
            //跳转账户管理
            else if ("201".equals(code)){
                Intent intent1 = new Intent(mContext, AccountManagerActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("IS_FROM", 5);
                intent1.putExtras(bundle2);
                // Existing account-management screens and the current one are closed before the
                // new one starts with IS_FROM 5, so only this instance remains.
                ActivityManagerUtil.getInstance().finishActivity(AccountManagerActivity.class);
                mContext.finish();
                mContext.startActivity(intent1);
            }
            //刷新account
            else if ("202".equals(code)){
                EventBus.getDefault().post(Constants.REFRESH_ACCOUNT_LEVEL);
                mContext.finish();
            }
            //跳转到浏览器
            else if ("204".equals(code)) {
                String url = jsonObject.optString("url");
                // An empty "url" yields an empty Uri, which the browser intent still carries.
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the intent to be resolved from
                // ACTION_VIEW and the BROWSABLE category alone; NEW_TASK opens it in its own task.
                it.setComponent(null);
                it.setSelector(null);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(it);
            }
            //跳转人脸识别
            else if ("205".equals(code)){
                Intent intent = new Intent(mContext, FacePlusRecognitionActivity.class);
                mContext.startActivity(intent);
            }
            //保存图片
            else if ("208".equals(code)) {
                String base64 = jsonObject.optString("base64");
                // Only the PNG data-URL prefix is removed; any other prefix stays in the string
                // passed to the decoder.
                String base64Data = base64.replace("data:image/png;base64,", "");
                Bitmap bitmap = ExpandKt.base64ToBitmap(base64Data);
                ExpandKt.saveBitmapPhoto(bitmap);
            }
            //刷新tradingview指标数据
            else if ("209".equals(code)){
                EventBus.getDefault().post(Constants.UPDATE_INDICATOR_TRADING_VIEW);
            }
            //跳转到分析
            else if ("210".equals(code)) {
                EventBus.getDefault().post("main_show_signals_analyses");
                mContext.finish();
            }
            //跳转到直播室
            else if ("211".equals(code)) {
                String liveId = jsonObject.optString("liveStreamID");
                // idLong stays 0 when "liveStreamID" is absent or empty; "123" becomes
                // LiveJumpData(123, 0, 0).
                long idLong = 0;
                if (!TextUtils.isEmpty(liveId)) {
                    // A non-numeric id throws NumberFormatException, so no event is posted and the
                    // activity stays open.
                    idLong = Long.valueOf(liveId);
                }
                EventBus.getDefault().post(new LiveJumpData(idLong,0,0));
                mContext.finish();

            }
        }catch (Exception e){
            // Any exception, whether from JSON parsing, user lookup, parsing or starting an
            // activity, is printed and the method falls through to return "".
            e.printStackTrace();
        }
        return "";
    }
}
