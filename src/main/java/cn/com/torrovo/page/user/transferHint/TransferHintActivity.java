/*
 * Shows a reminder screen whose body is a formatted string with one placeholder, filled with a
 * support contact chosen from the stored supervise_num value. The view binding is inflated lazily
 * on the first getBinding call, which onCreate makes when it sets the content view, and initViews
 * then fills the title, the back arrow listener and the body text. The back arrow in the title bar
 * closes the screen.
 */
package cn.com.torrovo.page.user.transferHint;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseActivity;

import cn.com.torrovo.databinding.ActivityTransferHintBinding;
import unnamed.AnalyticsHelper;
import unnamed.Function0;
import unnamed.Lambda;
import unnamed.Lazy;
import unnamed.LazyKt;

public final class TransferHintActivity extends BaseActivity {
    /**
     * Created once on first access; every later getBinding call returns that same binding, so
     * views set up in initViews belong to the inflated content.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new BindingInitializer());

    // Inflates the view binding on first access
    private final class BindingInitializer extends Lambda implements Function0 {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final ActivityTransferHintBinding invoke() {
            return ActivityTransferHintBinding.inflate(TransferHintActivity.this.getLayoutInflater());
        }
    }

    public final ActivityTransferHintBinding getBinding() {
        return (ActivityTransferHintBinding) this.binding$delegate.getValue();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the title bar's back arrow is handled here; any other id only reaches the base
        // handler.
        if (view.getId() == R.id.ivLeft) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
    }

    @Override
    public void initViews() {
        super.initViews();
        getBinding().layoutTitle.tvTitle.setText(getString(R.string.reminders));
        getBinding().layoutTitle.ivLeft.setOnClickListener(this);
        TextView textView = getBinding().tvContent;
        int i = R.string.you_are_solely_if_please_x_are_unsure;
        Object[] objArr = new Object[1];
        AnalyticsHelper helper = AnalyticsHelper.Companion.getInstance();
        String str = "";
        String superviseNum = helper.getString("supervise_num", str);
        // Support address shown depends on the stored supervision number
        switch (superviseNum.hashCode()) {
            // The switch tests the string's hashCode and then confirms with equals, so a colliding
            // value cannot pick a wrong branch; values 8 and 14 give the same contact, and any
            // value outside the four cases keeps the empty default as the message argument.
            case 49:
                if (superviseNum.equals("1")) {
                    str = "support@au.broker.example";
                }
                break;
            case 56:
                if (superviseNum.equals("8")) {
                    str = "support@broker.example";
                }
                break;
            case 1570:
                if (superviseNum.equals("13")) {
                    str = "support@uk.broker.example";
                }
                break;
            case 1571:
                if (superviseNum.equals("14")) {
                    str = "support@broker.example";
                }
                break;
        }
        objArr[0] = str;
        textView.setText(getString(i, objArr));
    }
}
