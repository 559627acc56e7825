/*
 * Binds the item_iblevel_rebates layout. inflate builds the view tree from the layout resource,
 * can add it to a parent, and hands the root to bind. bind finds the nine TextView children by ID
 * and keeps them, with the LinearLayout root, in final fields. Callers either inflate new views or
 * call bind on a view already inflated from this layout, and then read the public fields directly.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Holds references only and sets no text, so filling the nine fields is up to whoever receives the
 * binding.
 */
public final class ItemIblevelRebatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccountCd;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTotalCommission;

  @NonNull
  public final TextView tvTotalLots;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemIblevelRebatesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccountCd,
      @NonNull TextView tvAccountType, @NonNull TextView tvBalance, @NonNull TextView tvCurrency,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvTel,
      @NonNull TextView tvTotalCommission, @NonNull TextView tvTotalLots) {
    this.rootView = rootView;
    this.tvAccountCd = tvAccountCd;
    this.tvAccountType = tvAccountType;
    this.tvBalance = tvBalance;
    this.tvCurrency = tvCurrency;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvTotalCommission = tvTotalCommission;
    this.tvTotalLots = tvTotalLots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIblevelRebatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIblevelRebatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit the parent
    // without attaching the view. Attaching happens below, so the same root is returned either
    // way. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_iblevel_rebates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIblevelRebatesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first view that could not be
    // found. The views are checked in field order, from tv_AccountCd to tv_TotalLots.
    missingId: {
      id = R.id.tv_AccountCd;
      TextView tvAccountCd = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCd == null) {
        break missingId;
      }

      id = R.id.tv_AccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tv_Balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_Currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_Email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_Tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_TotalCommission;
      TextView tvTotalCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCommission == null) {
        break missingId;
      }

      id = R.id.tv_TotalLots;
      TextView tvTotalLots = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLots == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ItemIblevelRebatesBinding((LinearLayout) rootView, tvAccountCd, tvAccountType,
          tvBalance, tvCurrency, tvEmail, tvName, tvTel, tvTotalCommission, tvTotalLots);
    }
    // Turns the numeric ID into its resource name so the message names the missing view, for
    // example a name ending in id/tv_Balance if that is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
