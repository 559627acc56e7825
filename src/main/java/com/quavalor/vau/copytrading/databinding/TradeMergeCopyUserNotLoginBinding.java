/*
 * Holds the five views of the trade_merge_copy_user_not_login layout: the login button, the top
 * container, the coin image, and the prompt and title texts. inflate attaches that layout to a
 * parent and binds from the parent. bind finds each id in turn, builds the holder only if all five
 * are present, and otherwise throws with the name of the first missing id.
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

public final class TradeMergeCopyUserNotLoginBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AuButton buttonLogin;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final AppCompatTextView tvPrompt;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private; only bind calls it, after every lookup has succeeded, so each field is guaranteed
     * non-null.
     */
    private TradeMergeCopyUserNotLoginBinding(@NonNull View rootView, @NonNull AuButton buttonLogin,
            @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivCoin,
            @NonNull AppCompatTextView tvPrompt, @NonNull AppCompatTextView tvTitle) {
      this.rootView = rootView;
      this.buttonLogin = buttonLogin;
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
    public static TradeMergeCopyUserNotLoginBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
      // Guards at runtime what @NonNull only documents, because without a parent there is nowhere
      // to attach the views or to search from.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // Attaching to parent means no new root view is returned to this class, so the binding's
      // root is the parent passed in.
      inflater.inflate(R.layout.trade_merge_copy_user_not_login, parent);
      return bind(parent);
    }

    @NonNull
    public static TradeMergeCopyUserNotLoginBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out of this block to the single throw below; because id is
      // updated before each lookup, it names the view that was missing.
      missingId: {
        id = R.id.buttonLogin;
        AuButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
        if (buttonLogin == null) {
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

        // Only reached when buttonLogin, clTop, ivCoin, tvPrompt and tvTitle were all found
        // beneath the root.
        return new TradeMergeCopyUserNotLoginBinding(rootView, buttonLogin, clTop, ivCoin, tvPrompt,
            tvTitle);
      }
      // For a missing tvPrompt, the name resolves to the package-qualified form ending in
      // id/tvPrompt, which tells a maintainer which view to restore in the layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
