/*
 * Builds the display lines for the KD indicator from the KD option data. A header row comes first,
 * then one row each for K and D, then the items IndicatorUtils adds using the configured line
 * width and transparency.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.KlineIndicatorValueItem;

import java.util.ArrayList;
import java.util.List;

public final class KdIndicator3 implements IndicatorProvider {
    public final Context context;
    public final KLineOptionData data;
    public final String name = "KD";
    public final String type = "KD";

    public KdIndicator3(Context context, KLineOptionData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public KLineOptionData getData() {
        return this.data;
    }

    @Override
    public List getLines() {
        List<KlineIndicatorValueItem> values = getData().getKdOption().getValueColorList();
        ArrayList result = new ArrayList();
        result.add(IndicatorUtils.createIndicatorHeader(this, this.context));
        // Both rows need two entries. With fewer than two, only the header and whatever
        // addIndicatorItems adds appear, and entries after the second are never shown.
        if (!values.isEmpty() && values.size() >= 2) {
            // Uses K as the fallback label for the first entry's title, and the next line uses D
            // for the second.
            result.add(new KLineIndicatorItem(getType(), getData(), ValueUtilsKt.stringOrDefault(values.get(0).getTitle(), "K"), values.get(0), null, 16, null));
            result.add(new KLineIndicatorItem(getType(), getData(), ValueUtilsKt.stringOrDefault(values.get(1).getTitle(), "D"), values.get(1), null, 16, null));
        }
        IndicatorUtils.addIndicatorItems(this, result, getData().getKdOption().getLineWidth(), getData().getKdOption().getTransparent());
        return result;
    }
}
