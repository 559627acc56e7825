/*
 * A SerialTextView subclass that, once the parent's initView has run, sets its text color from a
 * theme attribute reference.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.SerialTextView;

import kotlin.jvm.internal.Intrinsics;

public final class SerialTipTextView extends SerialTextView {
    public SerialTipTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void initView() {
        // Calling super first lets the color below override anything the parent sets during
        // initView.
        super.initView();
        setTextColor(R.attr.color_ca63d3d3d_c99ffffff);
    }
}
