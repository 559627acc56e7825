/*
 * Builds the list of settings rows for the BOLL chart indicator from the shared k-line option
 * data. getItems reads the BOLL options and line width through getData, then creates the rows in a
 * fixed order, each tagged with getType and the same data object. The Context supplies the
 * localized labels, so it must be usable whenever getItems runs.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.options.BOLLOption;

import java.util.ArrayList;
import java.util.List;

public final class BollIndicatorSource implements IndicatorProvider {

    public final Context context;

    public final String name;

    public final String label;

    public final KLineOptionData data;

    public BollIndicatorSource(Context context2, KLineOptionData data2) {
        this.context = context2;
        this.name = "BOLL";
        this.label = "BOLL";
        this.data = data2;
    }

    @Override
    public String getType() {
        return this.name;
    }

    @Override
    public KLineOptionData getData() {
        return this.data;
    }

    @Override
    public List getItems() {
        // Read on each call, so the rows reflect the options as they are at that moment; the same
        // BOLLOption instance is handed to the period, width and three line rows.
        BOLLOption bollOption = getData().getBollOption();
        LineStyle lineWidth = bollOption.getLineWidth();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new KLineIndicatorConfig(getType(), getData(), ResourceStrings.INSTANCE.getPeriod(this.context), bollOption, null, null, null, null, null, null, 1008, null));
        arrayList.add(new KLineIndicatorConfig(getType(), getData(), ResourceStrings.INSTANCE.getWidth(this.context), bollOption, null, null, null, null, null, null, 1008, null));
        arrayList.add(new IndicatorFill(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        arrayList.add(new KLineRequest(getType(), getData(), this.context.getString(R.string.indicator_line), this.context.getString(R.string.colour), null, 16, null));
        // The three line rows use the literal keys Upper, Median and Lower rather than localized
        // strings.
        arrayList.add(new KLineIndicatorConfig2(getType(), getData(), "Upper", bollOption, null, null, null, null, null, null, null, null, null, 8176, null));
        arrayList.add(new KLineIndicatorConfig2(getType(), getData(), "Median", bollOption, null, null, null, null, null, null, null, null, null, 8176, null));
        arrayList.add(new KLineIndicatorConfig2(getType(), getData(), "Lower", bollOption, null, null, null, null, null, null, null, null, null, 8176, null));
        arrayList.add(new IndicatorFill(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        // The width row takes the converted LineStyle value rather than the option object itself.
        arrayList.add(new WidthLine(getType(), getData(), LineWidthConverter.convert(lineWidth), null, 8, null));
        return arrayList;
    }
}
