/*
 * Base activity that subclasses extend to get a shared screen setup. onCreate picks the theme and
 * status-bar icon style before calling super, then sets up the window and, only if
 * enableFoldMonitor says so, observes fold changes. onPostCreate then calls the empty hooks
 * initParam, initView, initFont, initData and initListener in that fixed order for subclasses to
 * fill. It also holds a lazily created RxManager and a loading dialog, both released in onDestroy,
 * and openActivity helpers that build explicit intents.
 */
package com.quavalor.vau.common.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavalor.vau.common.R;
import com.quavalor.vau.common.tracking.opt.ActivityLogHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppHolder;
import unnamed.FoldMonitor;
import unnamed.LocaleManager2;
import unnamed.LoadingDialog2;
import cn.com.torrovo.common.base.rx.RxManager;
import unnamed.ThemeUtils;
import unnamed.ViewStateUtils;
import unnamed.WindowHelper;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Uses the simple name of the runtime class, so each subclass gets its own tag without
     * overriding it.
     */
    public String TAG = this.getClass().getSimpleName();

    /**
     * Points to this activity only after onCreate has called super; before that it is null.
     */
    public Context context;

    /**
     * Stays null until getRxManager is first called; onDestroy clears it only if it was created.
     */
    public RxManager rxManager;

    /**
     * Created on the first showNetDialog call and reused after that.
     */
    public LoadingDialog2 netDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        // Attaches the context returned by LocaleManager2.wrapContext instead of the raw base
        // context, so this activity's resources come from the wrapped one.
        super.attachBaseContext(LocaleManager2.wrapContext(newBase));
    }

    /**
     * 清空退栈到首页
     */
    public void clearTopToMain() {
        Intent intent = new Intent();
        // The target class name comes from AppHolder.getAppId(). With CLEAR_TOP, if that activity
        // is already in the task, every activity above it is finished instead of stacking a new
        // copy on top.
        intent.setClassName(this, AppHolder.getAppId());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 是否开启折叠屏监听
     *
     * @return true:开启；false:不开启
     */
    public Boolean enableFoldMonitor() {
        // Returns a boxed Boolean. onCreate unboxes it, so a subclass that returns null makes
        // onCreate throw NullPointerException.
        return false;
    }

    /**
     * 状态栏颜色
     */
    public int getLightStatusBarColor() {
        // Returns a color resource ID, not a resolved color value; subclasses override it to
        // change the ID.
        return R.color.cffffff;
    }

    /**
     * 暗模式 状态栏颜色
     */
    public int getHintStatusBarColor() {
        return R.color.c1a1d20;
    }

    public RxManager getRxManager() {
        // Lazy creation: the first call creates the manager and later calls return the same
        // instance until onDestroy clears it.
        if (rxManager == null) {
            rxManager = new RxManager();
        }
        return rxManager;
    }

    public void hideNetDialog() {
        // Does nothing if the dialog was never created or is already hidden, so it can be called
        // freely, as onDestroy does.
        if (netDialog != null) {
            if (netDialog.isShowing()) {
                netDialog.dismiss();
            }
        }
    }

    public void initData() {
    }

    public void initFont() {
    }

    public void initListener() {
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void initParam() {
        // Locks every subclass to portrait during onPostCreate; a subclass that overrides
        // initParam without calling super keeps the manifest or system orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void initView() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Sends the clicked view to Sensors Data auto-tracking; a subclass that overrides onClick
        // must call super to keep the click recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleManager2.applyLocale(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 根据主题设置对应的Theme和状态栏样式
        boolean isDarkTheme = ThemeUtils.isDarkTheme();
        // The theme must be set before super.onCreate so views inflated afterward use it. A dark
        // theme selects AppTheme and a light one selects TintAppTheme.
        setTheme(isDarkTheme ? R.style.AppTheme : R.style.TintAppTheme);
        // Passes isDarkTheme straight through: true sets the light-status-bar flag (dark icons)
        // and false clears it.
        setDarkStatusIcon(isDarkTheme);

        super.onCreate(savedInstanceState);
        // Set only after super.onCreate, so the field is null in any code that runs before this
        // line.
        context = this;

        WindowHelper.setupWindow(this);
        WindowHelper.setupSystemBars(this);

        // Checked once per onCreate. When it is true, the fold state is observed with this
        // activity as the lifecycle owner, and each state is forwarded to onFoldChanged.
        if (enableFoldMonitor()) {
            FoldMonitor.attach(this);
            FoldMonitor.foldState().observe(this, state -> onFoldChanged(state));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null means getRxManager was never called, so there is nothing to clear.
        if (rxManager != null) {
            rxManager.clear();
        }
        // Dismisses a dialog that is still showing so it does not outlive the destroyed activity.
        hideNetDialog();
    }

    /**
     * Empty hook. It is only called when enableFoldMonitor returned true in onCreate.
     */
    public void onFoldChanged(Boolean isFold) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, so a layout set in a subclass's onCreate already
        // exists. Views are set up before data and listeners, so those steps can reach the views.
        initParam();
        initView();
        initFont();
        initData();
        initListener();
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (getWindow() != null) {
            // Prepares the decor view before super saves the state, so the saved view state
            // reflects this preparation.
            ViewStateUtils.prepareForSaveState(getWindow().getDecorView());
        }
        super.onSaveInstanceState(outState);
    }

    public void openActivity(Class<? extends Activity> pClass) {
        // Passes a null bundle, so the intent carries no extras but is still recorded by
        // ActivityLogHelper.
        openActivity(pClass, null);
    }

    /**
     * 设置状态栏图标是否为深色
     */
    public void setDarkStatusIcon(boolean bDark) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // Changes only the light-status-bar bit and keeps the other flags. For example, flags
            // 0x0 with bDark true become 0x2000, and 0x2000 with false becomes 0x0.
            int vis = decorView.getSystemUiVisibility();
            if (bDark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    public void showNetDialog() {
        if (netDialog == null) {
            // Created with this activity as its context, so it belongs to this window.
            netDialog = new LoadingDialog2(this);
        }
        // Skips showing when the dialog is already visible or the activity is finishing or
        // destroyed, because a dialog cannot be shown on a dead window.
        if (!netDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            if (!netDialog.isShowing()) {
                netDialog.show();
            }
        }
    }

    public void openActivity(Class<? extends Activity> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        // Records the intent and its target class before launch; the three-argument overload below
        // does not record its intent.
        ActivityLogHelper.recordIntent(intent, pClass);
        startActivity(intent);
    }

    public void openActivity(Class<?> cls, Bundle bundle, int reqCode) {
        Intent in = new Intent();
        in.setClass(this, cls);
        if (bundle != null) {
            in.putExtras(bundle);
        }
        // The result comes back through onActivityResult with reqCode, which lets the caller tell
        // which launch it belongs to.
        startActivityForResult(in, reqCode);
    }
}
