/*
 * Wraps the activity_welcome layout, exposing a ViewPager, a text view, a plain View and three
 * Guidelines on a ConstraintLayout root. inflate routes into bind, which requires all six ids. It
 * returns them in one immutable instance or throws, naming the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any widget under go_home, but callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View goHome;

  /**
   * Guidelines take part in ConstraintLayout positioning but draw nothing. They are still
   * required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineH30;

  @NonNull
  public final Guideline guidelineH70;

  @NonNull
  public final Guideline guidelineH90;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView tvSkip;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull View goHome,
      @NonNull Guideline guidelineH30, @NonNull Guideline guidelineH70,
      @NonNull Guideline guidelineH90, @NonNull ViewPager mViewPager, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.guidelineH30 = guidelineH30;
    this.guidelineH70 = guidelineH70;
    this.guidelineH90 = guidelineH90;
    this.mViewPager = mViewPager;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.go_home;
      // findChildViewById is generic, and the declared type of the local fixes what it returns;
      // View here accepts any widget with this id. For typed locals such as the Guideline below, a
      // view of another class under that id fails with a ClassCastException at the assignment.
      View goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.guideline_h30;
      Guideline guidelineH30 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH30 == null) {
        break missingId;
      }

      id = R.id.guideline_h70;
      Guideline guidelineH70 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH70 == null) {
        break missingId;
      }

      id = R.id.guideline_h90;
      Guideline guidelineH90 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH90 == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, goHome, guidelineH30,
          guidelineH70, guidelineH90, mViewPager, tvSkip);
    }
    // id holds the last id tried, which is the missing one, because each id is assigned just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
