/*
 * Wraps the fragment_signal_discover_first layout: a HorizonPagerRecycleView and three TextViews
 * under a ConstraintLayout root. The inflate overloads create the tree and delegate to bind. bind
 * finds the four children in declaration order and stops at the first missing one, throwing with
 * its resource name. The root is kept only in the private rootView, reachable through getRoot; no
 * public field aliases it.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.HorizonPagerRecycleView;

public final class FragmentSignalDiscoverFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizonPagerRecycleView horizonRecyclerview;

  @NonNull
  public final TextView tvRegularContent;

  @NonNull
  public final TextView tvRegularTitle;

  @NonNull
  public final TextView tvTopLearnMore;

  private FragmentSignalDiscoverFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizonPagerRecycleView horizonRecyclerview, @NonNull TextView tvRegularContent,
      @NonNull TextView tvRegularTitle, @NonNull TextView tvTopLearnMore) {
    this.rootView = rootView;
    this.horizonRecyclerview = horizonRecyclerview;
    this.tvRegularContent = tvRegularContent;
    this.tvRegularTitle = tvRegularTitle;
    this.tvTopLearnMore = tvTopLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalDiscoverFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalDiscoverFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached, if at all, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_signal_discover_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalDiscoverFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are absent: horizonRecyclerview
      // first, tvTopLearnMore last.
      id = R.id.horizonRecyclerview;
      // The generic findChildViewById takes its type from the variable. A view with this ID but of
      // another class fails at the assignment with ClassCastException rather than returning null.
      HorizonPagerRecycleView horizonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (horizonRecyclerview == null) {
        break missingId;
      }

      id = R.id.tvRegularContent;
      TextView tvRegularContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularContent == null) {
        break missingId;
      }

      id = R.id.tvRegularTitle;
      TextView tvRegularTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularTitle == null) {
        break missingId;
      }

      id = R.id.tvTopLearnMore;
      TextView tvTopLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLearnMore == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a wrong root type surfaces after the
      // ID checks.
      return new FragmentSignalDiscoverFirstBinding((ConstraintLayout) rootView,
          horizonRecyclerview, tvRegularContent, tvRegularTitle, tvTopLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
