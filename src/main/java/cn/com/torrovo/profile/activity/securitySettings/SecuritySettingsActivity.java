/*
 * Runs the account security screen. initParam loads the stored user and an optional "source_type"
 * extra, and initView uses that value to decide which rows to show and wires the clicks that
 * onClick routes. Two actions go through the presenter and come back here: confirming the
 * phone-unbind dialog ends in loginOut, which clears the local session and then either restarts
 * the app or closes this screen. The funds-password row first asks the server whether a password
 * exists, and refreshwhetherSetUpFundsPWD then opens either the change screen or the setup screen.
 */
package cn.com.torrovo.profile.activity.securitySettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.application.VauApplication;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.utils.ActivityManagerUtil;
import cn.com.torrovo.common.utils.SPSearchUtil;
import cn.com.torrovo.common.utils.SPUtil;
import cn.com.torrovo.common.utils.VAUSdkUtils;
import cn.com.torrovo.common.view.dialog.BaseDialog;
import cn.com.torrovo.page.setting.activity.SettingActivity;
import cn.com.torrovo.page.setting.activity.SecurityCodeSettingActivity;
import cn.com.torrovo.profile.activity.addOrForgotSecurityPWD.AddOrForgotSecurityPWDActivity;
import cn.com.torrovo.profile.activity.changeLoginPWD.ChangeLoginPWDActivity;
import cn.com.torrovo.profile.activity.changePhoneNumber.ChangePhoneNumberActivity;
import cn.com.torrovo.profile.activity.changeSecurityPWD.ChangeSecurityPWDActivity;
import cn.com.torrovo.signals.activity.personalInfo.PersonalInfoKt;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SecuritySettingsActivity extends BaseFrameActivity<SecuritySettingsPresenter, SecuritySettingsModel> implements SecuritySettingsContract.View {

    private ImageView ivLeft;
    private TextView tvLeft;
    private RelativeLayout rlChangePhoneNumber, rlUnBundlePhoneNumber, rlChangeLoginPWD, rlChangeSecurityPWD;
    private TextView tvSecurityCodeSettings;
    private View view1, view2, view3, view4;
    /**
     * Read once in initParam and not reloaded; it supplies the login token for the funds-password
     * query and the user id for the phone unbind.
     */
    UserInfoDetail userInfo;
    /**
     * Stays 0 unless the starting intent carries "source_type"; a value of 1 selects the reduced
     * layout in initView.
     */
    private int sourceType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_settings);
    }

    @Override
    public void initParam() {
        super.initParam();
        userInfo = DbManager.getInstance().getUserInfo();
        // Without extras the default of 0 is kept, so the full set of rows is shown.
        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            sourceType = intent.getIntExtra("source_type", 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        ivLeft = findViewById(R.id.iv_left);
        tvLeft = findViewById(R.id.tv_left);
        rlChangePhoneNumber = findViewById(R.id.rl_ChangePhoneNumber);
        rlUnBundlePhoneNumber = findViewById(R.id.rlUnBundlePhoneNumber);
        rlChangeLoginPWD = findViewById(R.id.rl_ChangeLoginPWD);
        rlChangeSecurityPWD = findViewById(R.id.rl_ChangeSecurityPWD);
        tvSecurityCodeSettings = findViewById(R.id.tvSecurityCodeSettings);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);

        // initView reads sourceType, so initParam must already have set it. With value 1, the
        // login-password row, the funds-password row, the security-code entry and dividers view2
        // to view4 are hidden; both phone rows and view1 stay visible.
        if(sourceType == 1){//第三方
            rlChangeLoginPWD.setVisibility(View.GONE);
            rlChangeSecurityPWD.setVisibility(View.GONE);
            tvSecurityCodeSettings.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }

        // Listeners are attached even to rows hidden above; a view set to GONE is not drawn and
        // cannot be tapped.
        ivLeft.setOnClickListener(this);
        rlChangePhoneNumber.setOnClickListener(this);
        rlUnBundlePhoneNumber.setOnClickListener(this);
        rlChangeLoginPWD.setOnClickListener(this);
        rlChangeSecurityPWD.setOnClickListener(this);
        tvSecurityCodeSettings.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        tvLeft.setText(getResources().getString(R.string.security_Settings));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Before closing, updateContent hands result code 3 with "changedPhone" set to true
            // back to the caller.
            case R.id.iv_left://返回上一页
                updateContent();
                finish();
                break;
            case R.id.rl_ChangePhoneNumber://修改绑定手机号
                openActivity(ChangePhoneNumberActivity.class);
                break;
            case R.id.rlUnBundlePhoneNumber://解除绑定手机号
                showUnBundlePhoneDialog();
                break;
            case R.id.rl_ChangeLoginPWD://修改登录密码
                openActivity(ChangeLoginPWDActivity.class);
                break;
            case R.id.rl_ChangeSecurityPWD://修改资金密码
                // No screen opens here; the choice between changing and setting up the password
                // waits for the server reply in refreshwhetherSetUpFundsPWD.
                mPresenter.whetherSetUpFundsPWD(userInfo.getLoginToken());
                break;
            case R.id.tvSecurityCodeSettings:// 安全锁设置
                openActivity(SecurityCodeSettingActivity.class);
                break;
        }
    }

    /**
     * Any activity that started this one for a result receives code 3 and the boolean extra
     * "changedPhone" = true.
     */
    private void updateContent() {
        Intent intent = new Intent();
        intent.putExtra("changedPhone", true);
        setResult(3, intent);
        finish();
    }

    //解除绑定手机号码弹框
    private void showUnBundlePhoneDialog() {
        BaseDialog baseDialog = new BaseDialog(context);
        baseDialog.setTitle(getResources().getString(R.string.are_you_remove_number))
                .setConfirmStr(getResources().getString(R.string.yes))
                .setMsg(getResources().getString(R.string.you_will_need_log_account))
                .setButtonListener(new BaseDialog.ConfirmButtonListener() {
                    @Override
                    public void onConfirmButtonListener() {
                        // The request is sent only when the user confirms; on a successful reply
                        // the presenter calls loginOut.
                        mPresenter.deletePhone(userInfo.getUserId());
                    }
                }).show();
    }

    /**
     * Called by the presenter once the server accepts the phone unbind. Any exception inside the
     * try block is only printed, so the red-dot, search-history and logout steps below still run.
     */
    @Override
    public void loginOut() {
        try {
            DbManager.getInstance().loginOut();
            Objects.requireNonNull(((VauApplication) VauApplication.context).getAliyunPsuhUtils()).initAliYunPushInfo();
            //去掉订阅
            EventBus.getDefault().post("subscribe_topic");
            // Closes the personal-info and settings screens so that none of them remain on the
            // back stack showing the old account.
            ActivityManagerUtil.getInstance().finishActivity(PersonalInfoKt.class);
            ActivityManagerUtil.getInstance().finishActivity(SettingActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //去掉小红点
        SPUtil.saveData(context, "red_point_state", false);
        EventBus.getDefault().post("hidder_red_point");

        //清空搜索记录
        SPSearchUtil.clearStorageSearch();

        //账号退出时
        EventBus.getDefault().post("logout_account");
        // User info is read again after DbManager.loginOut. If it still reports an "st" login,
        // that session is ended too, both share-order lists are emptied and the app is relaunched;
        // otherwise only this screen closes.
        if (DbManager.getInstance().getUserInfo().isStLogin()) {
            DbManager.getInstance().stLoginOut();
            VAUSdkUtils.getInstance().getStShareOrderList().clear();
            VAUSdkUtils.getInstance().getStShareFollowOrderList().clear();
            reStartApp();
        } else {
            finish();
        }
    }

    private void reStartApp() {
        // Relaunches the app's own launcher activity with FLAG_ACTIVITY_CLEAR_TOP and the extra
        // "isSwitchAccount" = true.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSwitchAccount", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void refreshwhetherSetUpFundsPWD(String obj) {
        // The match is exact and case-sensitive: "YES" opens the change screen, while "yes", null
        // or any other value opens the setup flow.
        if ("YES".equals(obj)) {
            //修改资金密码
            openActivity(ChangeSecurityPWDActivity.class);
        } else {
            //设置资金密码
            Bundle bundle = new Bundle();
            // The setup screen receives sourceType 0 and sourceState "setup" in the bundle.
            bundle.putInt("sourceType", 0);
            bundle.putString("sourceState", "setup");
            openActivity(AddOrForgotSecurityPWDActivity.class, bundle);
        }
    }
}
