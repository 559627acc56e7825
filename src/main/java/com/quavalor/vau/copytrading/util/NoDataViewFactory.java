/*
 * Builds the empty-state view for a screen with no data. createView wraps a CopyEmptyViewContainer
 * around a CreateContentRef to this factory, so the container builds its content through
 * createContent. createContent picks a no-records view when the network is connected and a
 * load-error view otherwise. Both views come from AuEmptyView.Builder with an optional icon, with
 * a button only when there is a callback to run, and with top and bottom padding taken from the
 * two size arguments.
 */
package com.quavalor.vau.copytrading.util;

import android.content.Context;
import android.view.View;

import com.quavalor.vau.language.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuEmptyView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ColorResolver;
import unnamed.DensityUtils2;
import unnamed.NetworkStatus;
import unnamed.NoDataConfig;
import unnamed.StringResolver;

public final class NoDataViewFactory {
    public static final NoDataViewFactory instance;

    static {
        NoDataViewFactory factory;
        factory = new NoDataViewFactory();
        instance = factory;
    }

    // Bits of mask mark the arguments that take their default value.
    public static View createViewWithDefaults$default(final NoDataViewFactory factory, final Context context, int maxImageHeight, int maxImageWidth, Integer iconRes, Function0 action, Function0 onReloadCallback, final int mask, final Object marker) {
        if ((mask & 2) != 0) {
            maxImageHeight = 120;
        }
        if ((mask & 4) != 0) {
            maxImageWidth = 120;
        }
        if ((mask & 8) != 0) {
            iconRes = Integer.valueOf(com.quavalor.vau.common.R.attr.imgNoDataBase);
        }
        if ((mask & 16) != 0) {
            action = null;
        }
        if ((mask & 32) != 0) {
            onReloadCallback = null;
        }
        return factory.createView(context, maxImageHeight, maxImageWidth, iconRes, action, onReloadCallback);
    }

    /**
     * Adapts a Function0 to the Unit-returning lambda given to the button. The callback's own
     * return value is discarded.
     */
    public static final Unit runReloadCallback(final Function0 callback) {
        callback.invoke();
        return Unit.INSTANCE;
    }

    public static final Unit runActionCallback(final Function0 callback) {
        callback.invoke();
        return Unit.INSTANCE;
    }

    public final View createView(final Context context, final int maxImageHeight, final int maxImageWidth, final Integer iconRes, final Function0 action, final Function0 onReloadCallback) {
        CopyEmptyViewContainer container;
        // The container receives the sizes, callbacks and icon, plus a reference back to
        // createContent. rebuildView runs before the container is returned.
        container = new CopyEmptyViewContainer(context, maxImageHeight, maxImageWidth, action, onReloadCallback, iconRes, new CreateContentRef(this));
        container.rebuildView();
        return container;
    }

    // Shows the no-records view when connected, otherwise the load-error view.
    public final View createContent(final Context context, final int maxImageHeight, final int maxImageWidth, final Function0 action, final Function0 onReloadCallback, final NoDataConfig config, final Integer iconRes) {
        // The network is checked on each call, so a rebuilt view reflects the current connection.
        // When offline, action and config are ignored and only onReloadCallback can add a button.
        if (NetworkStatus.INSTANCE.isConnected()) {
            return createNoRecordsView(context, maxImageHeight, maxImageWidth, action, config, iconRes);
        }
        return createLoadErrorView(context, maxImageHeight, maxImageWidth, onReloadCallback, iconRes);
    }

    public final View createLoadErrorView(final Context context, final int maxImageHeight, final int maxImageWidth, final Function0 onReloadCallback, final Integer iconRes) {
        final AuEmptyView.Builder builder = new AuEmptyView.Builder(context);
        if (iconRes != null) {
            AuEmptyView.Builder.setIcon$default(builder, ColorResolver.resolve(context, iconRes), null, 2, null);
        }
        final AuEmptyView.Builder builder2 = builder.setTitle(context.getString(R.string.old_unable_to_load_content));
        if (onReloadCallback != null) {
            AuEmptyView.Builder.primaryButton$default(builder2, context.getString(R.string.old_reload), null, () -> runReloadCallback(onReloadCallback), 2, null);
        }
        final View emptyView = builder2.build();
        // Converts the two sizes from dp to px for the top and bottom padding. With the 120
        // defaults, both sides get the pixel value of 120 dp.
        emptyView.setPadding(0, DensityUtils2.dp2px(maxImageHeight), 0, DensityUtils2.dp2px(maxImageWidth));
        return emptyView;
    }

    public final View createNoRecordsView(final Context context, final int maxImageHeight, final int maxImageWidth, Function0 action, final NoDataConfig config, final Integer iconRes) {
        CharSequence localTitle;
        if (config == null || (localTitle = config.getMessage()) == null) {
            localTitle = context.getString(R.string.old_no_records_found);
        }
        Boolean configVisible;
        boolean buttonVisible;
        // A visibility set in config wins. Otherwise the button shows when an action was given, so
        // config visibility false with a non-null action still hides it.
        if (config != null && (configVisible = config.getButtonVisible()) != null) {
            buttonVisible = configVisible;
        } else {
            buttonVisible = action != null;
        }
        CharSequence buttonText;
        if (config == null || (buttonText = config.getButtonText()) == null) {
            buttonText = StringResolver.INSTANCE.getString(R.string.discover_strategies);
        }
        AuButton.AuButtonVariant actualStyle;
        if (config == null || (actualStyle = config.getButtonStyle()) == null) {
            actualStyle = AuButton.AuButtonVariant.NEUTRAL_LIGHTER;
        }
        // The click from config replaces the action argument. A config click can therefore show a
        // button when action was null, but only if getButtonVisible returned true.
        if (config != null) {
            Function0 click = config.getOnClick();
            if (click != null) {
                action = click;
            }
        }
        final AuEmptyView.Builder builder = new AuEmptyView.Builder(context);
        if (iconRes != null) {
            AuEmptyView.Builder.setIcon$default(builder, ColorResolver.resolve(context, iconRes), null, 2, null);
        }
        final AuEmptyView.Builder builder2 = builder.setTitle(localTitle);
        // Both checks are needed, because a visible button with no action from either source is
        // not added.
        if (buttonVisible && action != null) {
            final Function0 actionToUse = action;
            builder2.primaryButton(buttonText, actualStyle, () -> runActionCallback(actionToUse));
        }
        final View emptyView = builder2.build();
        emptyView.setPadding(0, DensityUtils2.dp2px(maxImageHeight), 0, DensityUtils2.dp2px(maxImageWidth));
        return emptyView;
    }
}
