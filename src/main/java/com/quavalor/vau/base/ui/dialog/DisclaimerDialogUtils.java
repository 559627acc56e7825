package com.quavalor.vau.base.ui.dialog;

import android.app.Activity;

import com.torbedex.config.R;

/**
 * Shows a bottom dialog whose disclaimer title and body are read from the given activity's string
 * resources.
 */
public abstract class DisclaimerDialogUtils {

    public static final void showDisclaimer(Activity mActivity){
        BottomContentDialog.Builder builder = new BottomContentDialog.Builder(mActivity).setTitleText(mActivity.getString(com.quavalor.vau.language.R.string.old_disclaimer));
        // The title and the body come from the R classes of two different resource packages.
        builder.setContent6(mActivity.getString(R.string.the_above_information_needs_we_with_the_despite_your_positions));
        BottomContentDialog dialog = builder.create();
        dialog.showDialog();
    }


}
