/*
 * Gives typed access to the dialog_copy_opened_trades layout, which has a confirm text view, a
 * check box, a tip container and a tips text under a ConstraintLayout root. inflate creates the
 * tree and routes it through bind. bind fetches each child in a fixed order and either returns one
 * immutable holder or throws NullPointerException for the first absent id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Every field is final and set only in the private constructor, so an instance always refers to
 * the views of the tree it was bound from.
 */
public final class DialogCopyOpenedTradesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox cbCopyOpenTrade;

  @NonNull
  public final ConstraintLayout clTopTip;

  @NonNull
  public final TextView tvTips;

  private DialogCopyOpenedTradesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull CheckBox cbCopyOpenTrade,
      @NonNull ConstraintLayout clTopTip, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbCopyOpenTrade = cbCopyOpenTrade;
    this.clTopTip = clTopTip;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyOpenedTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyOpenedTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the inflater size the root from the
    // parent's layout parameters without adding it. The add happens below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_copy_opened_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyOpenedTradesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The order of these checks decides which id the message names when several views are
      // absent; btnConfirm is checked first.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cbCopyOpenTrade;
      CheckBox cbCopyOpenTrade = ViewBindings.findChildViewById(rootView, id);
      if (cbCopyOpenTrade == null) {
        break missingId;
      }

      id = R.id.clTopTip;
      ConstraintLayout clTopTip = ViewBindings.findChildViewById(rootView, id);
      if (clTopTip == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogCopyOpenedTradesBinding((ConstraintLayout) rootView, btnConfirm,
          cbCopyOpenTrade, clTopTip, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
