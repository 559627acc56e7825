/*
 * View contract: show or hide a network dialog and expose the Activity.
 */
package cn.com.torrovo.common.base.mvp;

import android.app.Activity;

public interface BaseView {

    void showNetDialog();
    void hideNetDialog();
    Activity getAc();

}
