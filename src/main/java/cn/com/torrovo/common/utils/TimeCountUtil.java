/*
 * Counts down on a TextView once the caller starts the timer. Each tick disables the view and
 * shows the remaining whole seconds followed by the R.string.s text. On finish the view is enabled
 * again and shows the R.string.resend text.
 */
package cn.com.torrovo.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.com.torrovo.R;

public class TimeCountUtil extends CountDownTimer {
    private TextView mButton;

    public TimeCountUtil(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows 59.
        String countdown = (millisUntilFinished / 1000) + " " + (mButton.getResources().getString(R.string.s));
        mButton.setText(countdown);
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mButton.getResources().getString(R.string.resend));
    }
}
