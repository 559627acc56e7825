/*
 * Shows a popup below an anchor view. On API 24 and later it sets the popup's height to
 * ScreenUtil.getScreenHeight(activity) minus the anchor's on-screen y and minus yoff. It then
 * places the popup with top gravity, using that height as the y offset. Earlier versions use
 * showAsDropDown with the given offsets.
 */
package cn.com.torrovo.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class PopupUtil {

    public static void showAsDropDown(Activity activity, PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int anchorX = location[0];
            int anchorY = location[1];
            popupWindow.setHeight(ScreenUtil.getScreenHeight(activity) - anchorY - yoff);
            popupWindow.showAtLocation(anchor, Gravity.TOP, xoff, popupWindow.getHeight());
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
