/*
 * Feeds a RecyclerView with permission beans, where each bean's getType picks one of four row
 * layouts. submitData replaces the list and triggers a full rebind. onCreateViewHolder inflates a
 * binding by type, and onBindViewHolder passes only the position; the holder then looks its bean
 * up again in the adapter's items. A holder writes its views only when that bean is of its own
 * class, so a missing or mismatched item leaves the recycled row as it was.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.business.card.bean.BaseOpenCardPermissionBean;
import com.quavalor.vau.business.card.bean.CardPaymentDiamondFullBean;
import com.quavalor.vau.business.card.bean.CardPaymentFullBean;
import com.quavalor.vau.business.card.bean.CardPermissionBean;
import com.quavalor.vau.business.card.bean.CardThresholdPermissionFullBean;
import com.quavalor.vau.language.R;
import com.quavalor.vau.wallet.databinding.ItemOpenCardPaymentDiamondPermissionFullLayoutBinding;
import com.quavalor.vau.wallet.databinding.ItemOpenCardPaymentPermissionFullLayoutBinding;
import com.quavalor.vau.wallet.databinding.ItemOpenCardPermissionLayoutBinding;
import com.quavalor.vau.wallet.databinding.ItemOpenCardThresholdPermissionFullLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PermissionCardAdapter extends RecyclerView.Adapter {
    /**
     * Used only by PaymentDiamondHolder, to format the maximum-amount string.
     */
    public final Context context;
    /**
     * Changed within this class only by submitData; holders read it by position at bind time.
     */
    public final List<BaseOpenCardPermissionBean> items;
    public String key;

    public PermissionCardAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.key = "";
    }

    /**
     * The holder's bind fetches its own item, so only the position is passed on.
     */
    public void bindItem(final PermissionViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Gives the bean's type, or 0 when the position is out of range. Types 1, 2 and 4 get their
     * own holders; 0 and any other value fall through to PaymentHolder.
     */
    @Override
    public int getItemViewType(final int n) {
        final BaseOpenCardPermissionBean bean = (BaseOpenCardPermissionBean) CollectionsKt.getOrNull(this.items, n);
        int type;
        if (bean != null) {
            type = bean.getType();
        }
        else {
            type = 0;
        }
        return type;
    }

    /**
     * A null list leaves the adapter empty. The items are copied into the adapter's own list, so
     * later changes to the passed list do not show. notifyDataSetChanged rebinds every row, since
     * no finer change set is worked out.
     */
    public final void submitData(Pair<String, ? extends List<? extends BaseOpenCardPermissionBean>> pair) {
        this.key = (String) pair.getFirst();
        this.items.clear();
        List<? extends BaseOpenCardPermissionBean> second = pair.getSecond();
        if (second != null) {
            this.items.addAll(second);
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
        // Each binding is inflated against the parent without being attached, because RecyclerView
        // attaches item views itself.
        if (n == 1) {
            return new PermissionHolder(ItemOpenCardPermissionLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        if (n == 2) {
            return new ThresholdHolder(ItemOpenCardThresholdPermissionFullLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        if (n == 4) {
            return new PaymentDiamondHolder(ItemOpenCardPaymentDiamondPermissionFullLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        return new PaymentHolder(ItemOpenCardPaymentPermissionFullLayoutBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only PermissionViewHolder subclasses.
        bindItem((PermissionViewHolder) holder, position);
    }

    /**
     * The common base for the four row holders; bind receives only the position.
     */
    public abstract static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public PermissionViewHolder(@NonNull View view) {
            super(view);
        }

        public abstract void bind(int position);
    }

    /**
     * Type 1 row: a title, a description and an icon resource from a CardPermissionBean.
     */
    public final class PermissionHolder extends PermissionViewHolder {

        public final ItemOpenCardPermissionLayoutBinding binding;

        public PermissionHolder(@NonNull final ItemOpenCardPermissionLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            final Object item = CollectionsKt.getOrNull(items, position);
            // getOrNull gives null for a stale position, and the instanceof test gives null for a
            // bean of another class; either way nothing is written.
            final CardPermissionBean bean = item instanceof CardPermissionBean ? (CardPermissionBean) item : null;
            if (bean != null) {
                this.binding.tvPermissionTitle.setText((CharSequence) bean.getPermissionTitle());
                this.binding.tvPermissionDesc.setText((CharSequence) bean.getPermissionDesc());
                this.binding.ivPermissionIcon.setImageResource(bean.getPermissionIcon());
            }
        }
    }

    /**
     * The fallback row for every type except 1, 2 and 4. It fills four texts from a
     * CardPaymentFullBean through ViewUtils.setTextOrGone.
     */
    public final class PaymentHolder extends PermissionViewHolder {

        public final ItemOpenCardPaymentPermissionFullLayoutBinding binding;

        public PaymentHolder(@NonNull final ItemOpenCardPaymentPermissionFullLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(final int n) {
            final Object item = CollectionsKt.getOrNull(items, n);
            final CardPaymentFullBean bean = item instanceof CardPaymentFullBean ? (CardPaymentFullBean) item : null;
            if (bean != null) {
                ViewUtils.setTextOrGone(this.binding.tvPaymentLimitTitle, bean.getTitle());
                ViewUtils.setTextOrGone(this.binding.tvPaymentLimitAmount, bean.getPaymentAmount());
                ViewUtils.setTextOrGone(this.binding.tvPaymentLimitCurrency, bean.getPaymentCurrency());
                ViewUtils.setTextOrGone(this.binding.tvPaymentLimitDesc, bean.getPaymentDesc());
            }
        }
    }


    /**
     * Type 4 row: a payment limit amount, its maximum and a progress arc.
     */
    public final class PaymentDiamondHolder extends PermissionViewHolder {

        public final ItemOpenCardPaymentDiamondPermissionFullLayoutBinding binding;

        public PaymentDiamondHolder(@NonNull final ItemOpenCardPaymentDiamondPermissionFullLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // When the amount wraps onto more than one line, the whole amount is drawn small
        private void shrinkAmountIfWrapped(CardPaymentDiamondFullBean bean) {
            // getLineCount reflects the new text only after layout, which is why bind posts this
            // call. Span flag 33 is SPAN_EXCLUSIVE_INCLUSIVE, and the true argument makes 20 a dp
            // size.
            if (this.binding.tvLimitAmount.getLineCount() > 1) {
                final SpannableString smallAmount = new SpannableString(bean.getPaymentLimitAmt());
                smallAmount.setSpan(new AbsoluteSizeSpan(20, true), 0, bean.getPaymentLimitAmt().length(), 33);
                this.binding.tvLimitAmount.setText(smallAmount);
            }
        }

        @Override
        public void bind(final int n) {
            final Object item = CollectionsKt.getOrNull(items, n);
            final CardPaymentDiamondFullBean bean = item instanceof CardPaymentDiamondFullBean ? (CardPaymentDiamondFullBean) item : null;
            if (bean != null) {
                // Text from the first space to the end is drawn at 20 dp, while the part before it
                // keeps the view's size. Example: "1,000 USD" has its space at 5, so " USD" is
                // drawn small. With no space, the text is set unstyled.
                final SpannableString amountText = new SpannableString(bean.getPaymentLimitAmt());
                final int spaceIndex = StringsKt.indexOf((CharSequence) bean.getPaymentLimitAmt(), " ", 0, false);
                if (spaceIndex != -1) {
                    amountText.setSpan((Object) new AbsoluteSizeSpan(20, true), spaceIndex, bean.getPaymentLimitAmt().length(), 33);
                }
                this.binding.tvLimitAmount.setText((CharSequence) amountText);
                // Posting defers the wrap check until the view has laid out the new text.
                this.binding.tvLimitAmount.post(() -> shrinkAmountIfWrapped(bean));
                // single_maximum_x is formatted with the bean's maximum as its one argument.
                this.binding.tvLimitMaxAmount.setText((CharSequence) PermissionCardAdapter.this.context.getString(R.string.single_maximum_x, new Object[]{bean.getMaximum()}));
                this.binding.gradientArcProgressView.setProgress(bean.getProgress(), 1.0f);
            }
        }
    }

    /**
     * Type 2 row: five texts from a CardThresholdPermissionFullBean, each set through
     * ViewUtils.setTextOrGone.
     */
    public final class ThresholdHolder extends PermissionViewHolder {

        public final ItemOpenCardThresholdPermissionFullLayoutBinding binding;

        public ThresholdHolder(@NonNull final ItemOpenCardThresholdPermissionFullLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(final int n) {
            final Object item = CollectionsKt.getOrNull(items, n);
            final CardThresholdPermissionFullBean bean = item instanceof CardThresholdPermissionFullBean ? (CardThresholdPermissionFullBean) item : null;
            if (bean != null) {
                ViewUtils.setTextOrGone(this.binding.tvItemTitle, bean.getTitle());
                ViewUtils.setTextOrGone(this.binding.tvPoiTitle, bean.getPoiTitle());
                ViewUtils.setTextOrGone(this.binding.tvPoiDesc, bean.getPoiDesc());
                ViewUtils.setTextOrGone(this.binding.tvPoaTitle, bean.getPoaTitle());
                ViewUtils.setTextOrGone(this.binding.tvPoaDesc, bean.getPoaDesc());
            }
        }
    }
}
