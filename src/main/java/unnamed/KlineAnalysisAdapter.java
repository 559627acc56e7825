/*
 * Binds AI news analysis items to rows of a list. Each row gets a time line built from a localized
 * date, the item's time and a localized type label, then the title, then an up or down arrow with
 * matching colors chosen by the item's trend. The list framework calls convert, which casts the
 * item and hands it to bindAnalysisItem. The four trend colors come from AppSettings and are read
 * lazily, then kept for the adapter's lifetime.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisItemBean;
import com.quavalor.vau.trade.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class KlineAnalysisAdapter extends BaseCouponAdapter {
    /**
     * Each color is fetched from AppSettings once, on the first bind that needs it, and the cached
     * value is reused afterwards, so a settings change after that point does not reach this
     * adapter instance.
     */
    public final Lazy upTextColor = LazyKt.lazy((Function0<? extends Object>) new Function0() {
        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return Integer.valueOf(resolveUpTextColor());
        }
    });
    public final Lazy downTextColor = LazyKt.lazy((Function0<? extends Object>) new Function0() {
        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return Integer.valueOf(resolveDownTextColor());
        }
    });
    public final Lazy upTintColor = LazyKt.lazy((Function0<? extends Object>) new Function0() {
        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return Integer.valueOf(resolveUpTintColor());
        }
    });
    public final Lazy downTintColor = LazyKt.lazy((Function0<? extends Object>) new Function0() {
        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            return Integer.valueOf(resolveDownTintColor());
        }
    });

    public KlineAnalysisAdapter() {
        super(R.layout.trade_item_kline_analysis, null, 2, null);
    }

    /**
     * Unboxes the cached Lazy value; the first call triggers the AppSettings lookup.
     */
    private final int getDownTextColor() {
        return ((Number) this.downTextColor.getValue()).intValue();
    }

    private final int getUpTextColor() {
        return ((Number) this.upTextColor.getValue()).intValue();
    }

    private final int getDownTintColor() {
        return ((Number) this.downTintColor.getValue()).intValue();
    }

    private final int getUpTintColor() {
        return ((Number) this.upTintColor.getValue()).intValue();
    }

    private static final int resolveUpTextColor() {
        return AppSettings.INSTANCE.getUpTextColor();
    }

    private static final int resolveDownTextColor() {
        return AppSettings.INSTANCE.getDownTextColor();
    }

    private static final int resolveUpTintColor() {
        return AppSettings.INSTANCE.getUpTintColor();
    }

    private static final int resolveDownTintColor() {
        return AppSettings.INSTANCE.getDownTintColor();
    }

    /**
     * Casts the row item unchecked, so a list holding anything other than AiNewsAnalysisItemBean
     * fails here with ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindAnalysisItem(baseViewHolder, (AiNewsAnalysisItemBean) obj);
    }

    public void bindAnalysisItem(BaseViewHolder holder, AiNewsAnalysisItemBean item) {
        String date;
        String rawDate = item.getDate();
        // The match ignores case, so "today" or "TODAY" also become the localized word; any other
        // value, such as an actual date, is shown unchanged.
        if (StringsKt.equals("Today", rawDate, true)) {
            date = getContext().getString(com.quavalor.vau.language.R.string.today);
        } else if (StringsKt.equals("Yesterday", rawDate, true)) {
            date = getContext().getString(com.quavalor.vau.language.R.string.yesterday);
        } else {
            date = item.getDate();
        }
        // Defaults to empty, so an unrecognized type still leaves a trailing " · " after the time.
        String typeLabel = "";
        String rawType = item.getType();
        if (StringsKt.equals("finnews", rawType, true)) {
            typeLabel = getContext().getString(com.quavalor.vau.language.R.string.technical_view);
        } else if (StringsKt.equals("news", rawType, true)) {
            typeLabel = getContext().getString(com.quavalor.vau.language.R.string.newsletter);
        }
        int timeViewId = R.id.tvTime;
        // Example: date "Today", time "09:30" and type "news" render as the localized form of
        // "Today 09:30 · Newsletter"; a null time would render as the text null.
        String timeText = " " + item.getTime();
        StringBuilder sb = new StringBuilder();
        sb.append(date);
        sb.append(timeText);
        sb.append(" · ");
        sb.append(typeLabel);
        holder.setText(timeViewId, sb);
        holder.setText(R.id.tvTitle, item.getTitle());
        AppCompatImageView appCompatImageView = (AppCompatImageView) holder.getView(R.id.ivArrow);
        View view = holder.getView(R.id.tvUpDown);
        // Trend 1 shows the up arrow, -1 the down arrow, and null or any other value hides both
        // views; 0 is View.VISIBLE and 8 is View.GONE.
        Integer trend = item.getTrend();
        if (trend != null && trend.intValue() == 1) {
            appCompatImageView.setVisibility(0);
            view.setVisibility(0);
            holder.setTextColor(R.id.tvUpDown, getUpTextColor());
            appCompatImageView.setImageResource(com.quavalor.vau.resources.R.drawable.ic_arrow_up_line_sa_market);
            ImageTintUtils.setTint(appCompatImageView, ColorStateList.valueOf(getUpTintColor()));
            // Returning early ensures the hiding step at the end runs only for rows without a
            // known trend.
            return;
        }
        if (trend != null && trend.intValue() == -1) {
            appCompatImageView.setVisibility(0);
            view.setVisibility(0);
            holder.setTextColor(R.id.tvUpDown, getDownTextColor());
            appCompatImageView.setImageResource(com.quavalor.vau.resources.R.drawable.ic_arrow_down_line_sa_market);
            ImageTintUtils.setTint(appCompatImageView, ColorStateList.valueOf(getDownTintColor()));
            return;
        }
        // Rows are recycled, so a row that earlier showed an arrow must be hidden explicitly here
        // or it would keep the stale arrow and text.
        appCompatImageView.setVisibility(8);
        view.setVisibility(8);
    }
}
