/*
 * Binds the fragment_live_list_title layout, whose LinearLayoutCompat root is exposed both as the
 * private root and as mainView, together with an AppCompatTextView and an AuDivider. inflate
 * builds the tree and hands its root to bind. bind takes mainView from the root itself and looks
 * up the other two children by id. It throws on the first one that is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuDivider;

public final class FragmentLiveListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, so layout changes made through mainView also affect the
   * view returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat mainView;

  @NonNull
  public final AppCompatTextView tvUpcoming;

  @NonNull
  public final AuDivider viewLine;

  private FragmentLiveListTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainView, @NonNull AppCompatTextView tvUpcoming,
      @NonNull AuDivider viewLine) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvUpcoming = tvUpcoming;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and attaching is done by hand afterwards, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListTitleBinding bind(@NonNull View rootView) {
    // The root view itself doubles as mainView; the other children are looked up in turn.
    int id;
    missingId: {
      // mainView is taken by casting the root rather than by lookup, because findChildViewById
      // searches only below the root. This step cannot report a missing id, but it throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      LinearLayoutCompat mainView = (LinearLayoutCompat) rootView;

      id = R.id.tvUpcoming;
      AppCompatTextView tvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      id = R.id.viewLine;
      AuDivider viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView and mainView are passed the same reference, so the two fields always point at one
      // view.
      return new FragmentLiveListTitleBinding((LinearLayoutCompat) rootView, mainView, tvUpcoming,
          viewLine);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
