/*
 * Shows a centered long toast with a custom layout. Two static fields drop an identical message
 * repeated within three seconds. Empty or null messages are ignored. Exceptions from gravity, view
 * or show are reported through PushTokenManager.logError instead of propagating.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalor.vau.common.R;

/**
 * 描述：Toast显示类
 */
public final class ToastHelper {
    /**
     * Static state shared by every call to show.
     */
    public static String lastMessage;
    public static long lastShownTime;
    public static final ToastHelper INSTANCE = new ToastHelper();

    public static final void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            long currentTime = System.currentTimeMillis();
            // The same message is not shown again within three seconds
            if (TextUtils.equals(lastMessage, message)) {
                // Example: the same text shown at 10000 ms and repeated at 12500 gives 2500 <
                // 3000, so it is dropped. At 13000 the difference is 3000 and it shows.
                if (currentTime - lastShownTime < 3000) {
                    return;
                }
            }
            // makeText and inflate run outside the try, so exceptions there reach the caller.
            Toast toast = Toast.makeText(AppHolder.getAppContext(), message, Toast.LENGTH_LONG);
            View view = View.inflate(AppHolder.getAppContext(), R.layout.toast_default, null);
            TextView textView = (TextView) view.findViewById(R.id.text_view);
            textView.setText(message);
            // Recorded before show is attempted, so a message whose show fails still blocks
            // repeats for three seconds.
            lastMessage = message;
            lastShownTime = System.currentTimeMillis();
            try {
                if (toast != null) {
                    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                }
                if (toast != null) {
                    toast.setView(view);
                }
                if (toast != null) {
                    toast.show();
                }
            } catch (Exception e2) {
                PushTokenManager pushTokenManager = PushTokenManager.INSTANCE;
                pushTokenManager.logError(new Exception("showToast msg:" + message + " Exception:" + e2.getMessage()));
            }
        }
    }
}
