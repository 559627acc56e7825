/*
 * Supplies the SAR indicator settings as a fresh list of five entries, each tagged with the "SAR"
 * type and the given chart data.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.options.SAROption;

import java.util.ArrayList;
import java.util.List;

public final class SarIndicatorProvider implements IndicatorProvider {

    public final Context context;
    public final String type;
    public final String displayName;
    public final KLineOptionData data;

    public SarIndicatorProvider (Context context, KLineOptionData data) {
        this.context = context;
        this.type = "SAR";
        this.displayName = "SAR";
        this.data = data;
    }

    @Override
    public List createIndicators() {
        // The SAR option is read once and shared by the first, second and fifth entries.
        SAROption sarOption = getData().getSarOption();

        List result = new ArrayList<>();
        // The first two entries differ only in their label, taken from the getLinkStart and getMax
        // methods of ResourceStrings for this context.
        result.add(new KLineIndicatorConfig(getType(), getData(), ResourceStrings.INSTANCE.getLinkStart(this.context), null, sarOption, null, null, null, null, null, 1000, null));
        result.add(new KLineIndicatorConfig(getType(), getData(), ResourceStrings.INSTANCE.getMax(this.context), null, sarOption, null, null, null, null, null, 1000, null));
        result.add(new IndicatorFill(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        // Labelled with the indicator_line and colour strings from the language resources.
        result.add(new KLineRequest(getType(), getData(), this.context.getString(R.string.indicator_line), this.context.getString(R.string.colour), null, 16, null));
        // Uses the literal "SAR" label rather than a localized string.
        result.add(new KLineIndicatorConfig2(getType(), getData(), "SAR", null, null, sarOption, null, null, null, null, null, null, null, 8152, null));
        return result;
    }

    @Override
    public KLineOptionData getData() {
        return this.data;
    }

    @Override
    public String getType() {
        return this.type;
    }
}
