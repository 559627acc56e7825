/*
 * A function object bound to a NoDataViewFactory that forwards seven arguments to its
 * createContent method. NoDataViewFactory.createView hands one to CopyEmptyViewContainer as the
 * means of building its content.
 */
package com.quavalor.vau.copytrading.util;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.NoDataConfig;
import unnamed.fx7;
import unnamed.mx7;

public final class CreateContentRef extends mx7 implements fx7 {
    public CreateContentRef(final Object o) {
        // The 7 matches the seven parameters of createContent, and o is the receiver that invoke
        // later casts to NoDataViewFactory.
        super(7, o, NoDataViewFactory.class, "createContent", "createContent$android_au_copytrading_au_copytrading_release(Landroid/content/Context;IILkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lcom/quavalor/vau/copytrading/util/NoDataConfig;Ljava/lang/Integer;)Landroid/view/View;", 0);
    }

    public final View invoke(final Context context, final int maxImageHeight, final int maxImageWidth, final Function0<Unit> action, final Function0<Unit> onReloadCallback, final NoDataConfig config, final Integer iconRes) {
        return ((NoDataViewFactory)this.receiver).createContent(context, maxImageHeight, maxImageWidth, action, onReloadCallback, config, iconRes);
    }

    @Override
    public Object invoke(final Object context, final Object maxImageHeight, final Object maxImageWidth, final Object action, final Object onReloadCallback, final Object config, final Object iconRes) {
        // Unboxes the two sizes through Number and casts the other arguments. An argument of any
        // other type throws ClassCastException.
        return invoke((Context) context, ((Number) maxImageHeight).intValue(), ((Number) maxImageWidth).intValue(), (Function0) action, (Function0) onReloadCallback, (NoDataConfig) config, (Integer) iconRes);
    }
}
