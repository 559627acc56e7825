/*
 * Lets a signed-in user change the phone number: pick an area code in SelectAreaCodeActivity,
 * request an SMS code (with a captcha retry when the presenter asks for one), then submit number,
 * code and password through the presenter. initParam loads the cached user, which initView needs.
 * initData then requests the area-code list, and updateAreaCode and getUserHeardPic resolve the
 * stored code to a labelled name. telCode, countryCode and countryName carry the chosen area from
 * the picker into both requests. On success, refreshTel stores the new number and finishes with
 * result 3.
 */
package cn.com.torrovo.profile.activity.changePhoneNumber;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.http.HttpUrl;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.common.utils.ClickUtil;
import cn.com.torrovo.common.utils.SPUtil;
import cn.com.torrovo.common.utils.TimeCountUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.common.utils.language.LanguageUtil;
import cn.com.torrovo.common.view.PasswordView;
import cn.com.torrovo.page.common.selectArea.SelectAreaCodeActivity;
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj;
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObjDetail;
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ChangePhoneNumberActivity extends BaseFrameActivity<ChangePhoneNumberPresenter, ChangePhoneNumberModel> implements ChangePhoneNumberContract.View {

    private ImageView ivLeft, ivRight, ivShowPwd;
    private TextView tvTitle, tvAreaCode, tvSendCode, tvOk;
    private EditText etMobile, etPwd;
    private PasswordView etSmsCode;

    /**
     * Cached user row from DbManager, loaded in initParam. initView reads its area and country
     * codes, and refreshTel updates it and writes it back.
     */
    UserInfoDetail userInfo;
    /**
     * Bound to the send-code button. refreshSMSCode starts it only after an SMS request succeeds.
     */
    private TimeCountUtil timeCountUtil;

    /**
     * True while the password is shown as plain text; the eye icon toggles it.
     */
    private boolean flagPWD = false;

    /**
     * These defaults are replaced in initView by the user's stored codes, and later by any picker
     * choice.
     */
    private String telCode = "61";// 区号
    private String countryCode = "AU";// 国家代码
    /**
     * Empty until updateAreaCode finds a match or the picker returns. refreshTel saves it as is,
     * so an area code with no match stores an empty name.
     */
    private String countryName = "";// 国家名称

    /**
     * Created on demand in showCaptcha and null until then, which is why onDestroy checks it
     * before destroying.
     */
    private Captcha captcha = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);

    }

    @Override
    public void initParam() {
        super.initParam();
        userInfo = DbManager.getInstance().getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvAreaCode = findViewById(R.id.tv_area_code);
        etMobile = findViewById(R.id.et_mobile);
        tvSendCode = findViewById(R.id.tv_send_code);
        etSmsCode = findViewById(R.id.et_sms_code);
        etPwd = findViewById(R.id.et_pwd);
        ivShowPwd = findViewById(R.id.iv_show_pwd);
        tvOk = findViewById(R.id.tv_ok);

        etSmsCode.setMode(PasswordView.Mode.RECT);


        ivLeft.setOnClickListener(this);
        tvAreaCode.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);
        tvOk.setOnClickListener(this);


        // Reads userInfo, so initParam must have loaded a user before initView runs.
        telCode = userInfo.getAreaCode();
        countryCode = userInfo.getCountryCode();


    }

    /**
     * Tells the calling screen about the change with result code 3 and a changedPhone extra, then
     * closes.
     */
    private void updateContent() {
        Intent intent = new Intent();
        intent.putExtra("changedPhone", true);
        setResult(3, intent);
        finish();
    }

    // 初始化验证码
    private void initCaptcha() {
        // When the check passes with a non-empty validate token, the SMS request is sent again
        // with that token as recaptcha. Errors are only logged.
        CaptchaListener listener = new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                // An empty token sends nothing; the user has to tap send again.
                if (!TextUtils.isEmpty(validate)) {
                    mPresenter.getBindingTelSMS(etMobile.getText().toString().trim(), countryCode, telCode, "4", validate);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e("Captcha", "验证出错，错误码:" + errorCode + " 错误信息:" + message);
            }

            @Override
            public void onClose(Captcha.CloseType closeType) {
                if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void onReady() {

            }
        };

        // The captcha id comes from HttpUrl and the language from LanguageUtil. The close button
        // is hidden and the background is dimmed by 0.3.
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(HttpUrl.INSTANCE.getNetEaseID())
                .languageType(LanguageUtil.getLangConfig())
                .hideCloseButton(true).backgroundDimAmount(0.3f)
                .listener(listener)
                .build(context);

        captcha = Captcha.getInstance().init(configuration);
    }


    @Override
    public void initData() {
        super.initData();
        tvTitle.setText(getResources().getString(R.string.change_Phone_Number));
        // Bound to tvSendCode with 60000 ms and 1000 ms. It must exist before any SMS reply calls
        // refreshSMSCode.
        timeCountUtil = new TimeCountUtil(tvSendCode, 60000L, 1000L);

        // The reply arrives in updateAreaCode, which then calls getUserHeardPic.
        mPresenter.getAreaCode();
    }

    /**
     * Fetches personal info but uses only its result code. On V00000 the label is rebuilt from the
     * stored area code and the name saved under country_name.
     */
    private void getUserHeardPic() {
        showNetDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", DbManager.getInstance().getUserInfo().getLoginToken());
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryPersonalInfo(
                params), new BaseObserver<PersonalInfoBean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PersonalInfoBean personalInfoBean) {
                hideNetDialog();
                if (Objects.equals(personalInfoBean.getResultCode(), "V00000")) {
                    UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();
                    String areaCode = (String) SPUtil.getData(context, "country_name", "");
                    // For area code 61 and a saved name, the label reads "+61 " followed by that
                    // name.
                    tvAreaCode.setText("+" + userInfo.getAreaCode() + " " + areaCode);

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideNetDialog();

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A new Bundle is built on every click, but only the area-code case fills it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_area_code://区号
                bundle.putString("selectAreaCode", telCode);
                // Passes the current telCode under selectAreaCode and starts the picker with
                // request code 10000.
                openActivity(SelectAreaCodeActivity.class, bundle, 10000);

                break;
            case R.id.tv_send_code:  //获取短信验证码
                // The send only goes ahead when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                        ToastUtils.showToast(getResources().getString(R.string.please_enter_your_number));
                        return;
                    }
                    // The first attempt goes out with an empty recaptcha; the presenter may answer
                    // by calling showCaptcha to set up a second attempt.
                    mPresenter.getBindingTelSMS(etMobile.getText().toString().trim(), countryCode, telCode, "4", "");
                }
                break;
            case R.id.iv_show_pwd:
                if (flagPWD) {
                    ivShowPwd.setImageResource(R.mipmap.eye_close_new);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    flagPWD = false;
                } else {
                    ivShowPwd.setImageResource(R.mipmap.eye_open_new);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    flagPWD = true;
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.tv_ok:
                if (ClickUtil.isFastClick()) {
                    String adjustedMobile = etMobile.getText().toString().trim();
                    String smsCode = etSmsCode.getPassword();
                    String password = etPwd.getText().toString().trim();

                    // Fields are checked in screen order, and the first empty one stops the submit
                    // with its own toast.
                    if (TextUtils.isEmpty(adjustedMobile)) {
                        ToastUtils.showToast(getResources().getString(R.string.please_enter_your_number));
                        return;
                    }

                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showToast(getResources().getString(R.string.please_enter_your_code));
                        return;
                    }

                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(getResources().getString(R.string.please_Enter_Your_Password));
                        return;
                    }

                    // Sends the area selected at this moment, which may differ from the one used
                    // when the SMS was requested.
                    mPresenter.updateTel(userInfo.getLoginToken(), adjustedMobile, password, smsCode, telCode, countryCode);

                }
                break;
        }
    }


    @Override
    public void refreshSMSCode() {
        // Runs only after the presenter reports a successful SMS request.
        timeCountUtil.start();
    }

    @Override
    public void refreshTel() {
        // The new number and area go into the cached row and the database first, and then into
        // SPUtil, so both stores hold the same values when the screen closes.
        userInfo.setCountryCode(countryCode);// 国家地区
        userInfo.setAreaCode(telCode);// 区号
        userInfo.setUserTel(etMobile.getText().toString().trim());// 电话号码
        DbManager.getInstance().getDao().getUserInfoDetailDao().update(userInfo);

        // These four keys mirror the row; country_name gets countryName, which stays empty if no
        // name was ever resolved.
        SPUtil.saveData(this, "user_tel", userInfo.getUserTel());
        SPUtil.saveData(this, "country_code", userInfo.getCountryCode());
        SPUtil.saveData(this, "country_num", userInfo.getAreaCode());
        SPUtil.saveData(this, "country_name", countryName);

        updateContent();

    }

    @Override
    public void updateAreaCode(List<SelectCountryNumberObj> list) {
        // Reads a fresh user row instead of the field and compares its area code with every
        // country in every group. The loop has no break, so the last match wins.
        UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();

        for (SelectCountryNumberObj arr : list) {
            List<SelectCountryNumberObjDetail> details = arr.getList();
            for (SelectCountryNumberObjDetail detail : details) {
                if (userInfo.getAreaCode().equals(detail.getCountryNum())) {
                    SPUtil.saveData(context, "country_name", detail.getCountryName());
                    countryName = detail.getCountryName();
                }
            }
        }

        // Called after the scan so that getUserHeardPic can read the country_name just saved.
        getUserHeardPic();

    }

    @Override
    public void showCaptcha() {
        // Builds a new captcha on each request before validating.
        initCaptcha();
        captcha.validate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Acts only on result code 10000 with extras present. The picked entry replaces
            // telCode, countryCode, countryName and the label text.
            if (resultCode == 10000) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    SelectCountryNumberObjDetail infobean = (SelectCountryNumberObjDetail) extras.getSerializable("select_area_code");
                    telCode = infobean.getCountryNum();
                    countryCode = infobean.getCountryCode();
                    countryName = infobean.getCountryName();
                    tvAreaCode.setText("+" + telCode + " " + countryName);

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed only if showCaptcha ever created it.
        if (captcha != null) {
            captcha.destroy();
        }
    }
}
