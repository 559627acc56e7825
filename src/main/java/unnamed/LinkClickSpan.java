/*
 * Clickable text span that runs its callback when tapped and then reports the click to the Sensors
 * Data auto-track helper.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class LinkClickSpan extends ClickableSpan {

    public final Function0 callback;

    public LinkClickSpan(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public void onClick(View view) {
        this.callback.invoke();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so the span adds an underline but does not apply ClickableSpan's
        // link color.
        textPaint.setUnderlineText(true);
    }
}
