/*
 * Inflates the activity's view binding on first access and makes it the content view. It applies
 * one of two themes from a stored setting and keeps the activity in ActivityStack until onDestroy.
 * onPostCreate then runs the subclass hooks in a fixed order, ending with onLazyLoad. When
 * isEventBusEnabled returns true, the activity stays registered with the default EventBus from
 * onStart to onDestroy and receives String events through onMsgEvent.
 */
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
import kotlin.Lazy;
import androidx.viewbinding.ViewBinding;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseVbActivity<VB extends ViewBinding> extends AppCompatActivity implements LoadingView {
    /**
     * Both lazies capture this activity. onCreate reads binding before any init hook runs, so the
     * hooks called from onPostCreate see an inflated binding.
     */
    public final Lazy binding;
    public final Lazy loadingDialog;

    public BaseVbActivity() {
        final BaseVbActivity baseVbActivity = this;
        this.binding = LazyKt.lazy(() -> BaseVbActivity.createBinding(baseVbActivity));
        this.loadingDialog = LazyKt.lazy(() -> BaseVbActivity.createLoadingDialog(baseVbActivity));
    }

    public static final ViewBinding createBinding(BaseVbActivity baseVbActivity) {
        Intrinsics.checkNotNullParameter(baseVbActivity, "this$0");
        LayoutInflater layoutInflater = baseVbActivity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        return BindingInflater.inflateWithGeneric(baseVbActivity, 0, layoutInflater);
    }

    public static final LoadingDialog createLoadingDialog(BaseVbActivity baseVbActivity) {
        Intrinsics.checkNotNullParameter(baseVbActivity, "this$0");
        // The dialog is built on the first getLoadingDialog call. Because onDestroy calls
        // hideLoading, a dialog is built even for an activity that never showed one.
        return new LoadingDialog(baseVbActivity);
    }

    public final ViewBinding getBinding() {
        return (ViewBinding) this.binding.getValue();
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

    public boolean isEventBusEnabled() {
        return false;
    }

    public void onLazyLoad() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(String eventTag) {
        Intrinsics.checkNotNullParameter(eventTag, "eventTag");
    }

    public void applyTheme() {
        // style_state 0 selects the light theme
        int iE = SpManager.Companion.getInstance().getInt("style_state", 0);
        // A stored value of 0 gives AppTheme and calls setStatusBarLight(true); any other value
        // gives TintAppTheme and calls setStatusBarLight(false).
        setTheme(iE == 0 ? R.style.AppTheme : R.style.TintAppTheme);
        setStatusBarLight(iE == 0);
        Window window = getWindow();
        // draw the system bar background instead of a translucent status bar
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(getResources().getColor(iE == 0 ? R.color.cf3f5f7 : R.color.c1a1d20));
    }

    public final void setStatusBarLight(boolean z) {
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Only bit 8192 of the system UI flags changes. OR sets it, and AND with -8193, its
        // bitwise complement, clears it and keeps every other bit.
        decorView.setSystemUiVisibility(z ? systemUiVisibility | 8192 : systemUiVisibility & (-8193));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets LocaleHelper control which locale resources resolve in.
        // onConfigurationChanged applies the locale again after a configuration change.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void showLoading() {
        // If the activity is finishing or destroyed, or the dialog is already showing, nothing
        // happens, so repeated calls show only one dialog.
        if (!isFinishing() && !isDestroyed() && !getLoadingDialog().isShowing() && !getLoadingDialog().isShowing()) {
            getLoadingDialog().show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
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
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().remove(this);
        hideLoading();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The hooks run in this order after onCreate has set the content view, so each later hook
        // can rely on the earlier ones.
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
        // onStart runs each time the activity returns to the foreground, but unregistering happens
        // only in onDestroy, so the isRegistered check stops a second registration.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void hideLoading() {
        // Any exception from checking or dismissing the dialog is printed and swallowed, so it
        // never reaches onDestroy or other callers.
        try {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
