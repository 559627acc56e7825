/*
 * Holds the five views of the trade_merge_copy_user_pending_account layout: one button, the top
 * container, the coin image, and the prompt and title texts. inflate attaches the layout to a
 * parent and binds from that parent. bind looks up each id in a fixed order, constructs the holder
 * when all are found, and otherwise throws with the name of the first missing id.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeMergeCopyUserPendingAccountBinding implements ViewBinding {
    /**
     * Either the parent given to inflate or the view given to bind; no separate root is kept, so
     * getRoot hands back that same object.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AuButton btMyStrategy;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final AppCompatTextView tvPrompt;

    @NonNull
    public final AppCompatTextView tvTitle;

    private TradeMergeCopyUserPendingAccountBinding(@NonNull View rootView,
            @NonNull AuButton btMyStrategy, @NonNull ConstraintLayout clTop,
            @NonNull AppCompatImageView ivCoin, @NonNull AppCompatTextView tvPrompt,
            @NonNull AppCompatTextView tvTitle) {
      this.rootView = rootView;
      this.btMyStrategy = btMyStrategy;
      this.clTop = clTop;
      this.ivCoin = ivCoin;
      this.tvPrompt = tvPrompt;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static TradeMergeCopyUserPendingAccountBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // A null parent is rejected before inflation, because both attaching the layout and
      // searching for its views depend on having a parent.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // Attaching the inflated views to parent is what lets the next line treat parent as the root
      // to bind against.
      inflater.inflate(R.layout.trade_merge_copy_user_pending_account, parent);
      return bind(parent);
    }

    @NonNull
    public static TradeMergeCopyUserPendingAccountBinding bind(@NonNull View rootView) {
      int id;
      // Uses the same early-exit pattern as the other bindings: the first lookup that returns null
      // jumps past the constructor to the throw, with id still holding that view's identifier.
      missingId: {
        id = R.id.btMyStrategy;
        AuButton btMyStrategy = ViewBindings.findChildViewById(rootView, id);
        if (btMyStrategy == null) {
          break missingId;
        }

        id = R.id.clTop;
        ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
        if (clTop == null) {
          break missingId;
        }

        id = R.id.ivCoin;
        AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
        if (ivCoin == null) {
          break missingId;
        }

        id = R.id.tvPrompt;
        AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
        if (tvPrompt == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // Only reached after btMyStrategy, clTop, ivCoin, tvPrompt and tvTitle were all found.
        return new TradeMergeCopyUserPendingAccountBinding(rootView, btMyStrategy, clTop, ivCoin,
            tvPrompt, tvTitle);
      }
      // If clTop were missing while btMyStrategy was present, id would still be R.id.clTop here,
      // and the message would end with id/clTop.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
