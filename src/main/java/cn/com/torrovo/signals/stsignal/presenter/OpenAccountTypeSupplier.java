/*
 * Returns the current user's open account type, read from AccountManager's user info on every
 * invoke; the shared INSTANCE serves as a Kotlin lazy initializer.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.AccountManager;

public final class OpenAccountTypeSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final OpenAccountTypeSupplier INSTANCE = new OpenAccountTypeSupplier();

    public OpenAccountTypeSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return AccountManager.getInstance().getUserInfo().getOpenAccountType();
    }
}
