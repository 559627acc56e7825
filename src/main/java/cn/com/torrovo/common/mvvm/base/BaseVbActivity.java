package cn.com.torrovo.common.mvvm.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.torrovo.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityConfigurator;
import unnamed.ActivityStack;
import unnamed.BindingInflater;
import unnamed.LoadingDialog;
import unnamed.LoadingView;
import unnamed.LocaleHelper;
import unnamed.SpManager;
import unnamed.b34;
import unnamed.bf9;
import unnamed.i34;
import unnamed.mr3;
import unnamed.r92;
import unnamed.vg8;

/**
 * Subclasses get their binding and loading dialog from this class. Init hooks run in onPostCreate,
 * after onCreate has set the content view.
 */
public abstract class BaseVbActivity<VB extends bf9> extends AppCompatActivity implements LoadingView {
    public final b34 binding;
    public final b34 loadingDialog;

    public BaseVbActivity() {
        final BaseVbActivity baseVbActivity = this;
        // Both values are created through i34.a from the static factories below and read back via
        // getValue().
        this.binding = i34.a(() -> BaseVbActivity.createBinding(baseVbActivity));
        this.loadingDialog = i34.a(() -> BaseVbActivity.createLoadingDialog(baseVbActivity));
    }

    public static final bf9 createBinding(BaseVbActivity baseVbActivity) {
        mr3.f(baseVbActivity, "this$0");
        LayoutInflater layoutInflater = baseVbActivity.getLayoutInflater();
        mr3.e(layoutInflater, "getLayoutInflater(...)");
        return BindingInflater.inflateWithGeneric(baseVbActivity, 0, layoutInflater);
    }

    public static final LoadingDialog createLoadingDialog(BaseVbActivity baseVbActivity) {
        mr3.f(baseVbActivity, "this$0");
        return new LoadingDialog(baseVbActivity);
    }

    public final bf9 getBinding() {
        return (bf9) this.binding.getValue();
    }

    public final LoadingDialog getLoadingDialog() {
        return (LoadingDialog) this.loadingDialog.getValue();
    }

    public void initAdapter() {
    }

    public void initObserver() {
    }

    public void initRequest() {
    }

    public abstract void initView();

    public void initWithBundle(Bundle bundle) {
    }

    /**
     * Return true to be registered in onStart and unregistered in onDestroy.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    public void onLazyLoad() {
    }

    /**
     * Does nothing by default. Subclasses override it to react to tags delivered on the main
     * thread.
     */
    @vg8(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(String eventTag) {
        mr3.f(eventTag, "eventTag");
    }

    public void applyTheme() {
        // style_state 0 selects the light theme
        int iE = SpManager.Companion.getInstance().getInt("style_state", 0);
        setTheme(iE == 0 ? R.style.AppTheme : R.style.TintAppTheme);
        setStatusBarLight(iE == 0);
        Window window = getWindow();
        // draw the system bar background instead of a translucent status bar
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        // The bar color follows the same style_state check as the theme.
        window.setStatusBarColor(getResources().getColor(iE == 0 ? R.color.cf3f5f7 : R.color.c1a1d20));
    }

    public final void setStatusBarLight(boolean z) {
        View decorView = getWindow().getDecorView();
        mr3.e(decorView, "getDecorView(...)");
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Masking with -8193 clears only that bit and
        // keeps the other visibility flags.
        decorView.setSystemUiVisibility(z ? systemUiVisibility | 8192 : systemUiVisibility & (-8193));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void showLoading() {
        // A dialog cannot be shown for an activity that is finishing or already destroyed.
        if (!isFinishing() && !isDestroyed() && !getLoadingDialog().isShowing() && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        mr3.f(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // attachBaseContext runs only once per instance, so the locale has to be applied again
        // after each configuration change.
        LocaleHelper.applyLocale(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        applyTheme();
        ActivityStack.getInstance().add(this);
        ActivityConfigurator.configureWindow(this);
        ActivityConfigurator.configureContent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call runs under the same isEventBusEnabled check as the registration in onStart.
        if (isEventBusEnabled()) {
            r92.c().t(this);
        }
        ActivityStack.getInstance().remove(this);
        // Keeps the loading dialog from staying attached to a destroyed window. hideLoading
        // swallows any exception raised while dismissing.
        hideLoading();
    }

    /**
     * The order matters: the bundle is read first, then views are set up before observers,
     * requests and adapters. onLazyLoad comes last.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        initWithBundle(bundle);
        initView();
        initObserver();
        initRequest();
        initAdapter();
        onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the j check keeps q from running
        // again for an instance that already passed it.
        if (isEventBusEnabled() && !r92.c().j(this)) {
            r92.c().q(this);
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
