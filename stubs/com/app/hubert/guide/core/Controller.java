// Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core), which no registry serves: the
// handle of a guide shown over an activity. show() lays the guide's layout over the activity's
// window; remove() takes it off again.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class Controller {
    private final Activity activity;
    private final View guideLayout;

    public Controller(Activity activity, View guideLayout) {
        this.activity = activity;
        this.guideLayout = guideLayout;
    }

    public void show() {
        if (guideLayout.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(guideLayout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void remove() {
        if (guideLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
    }
}
