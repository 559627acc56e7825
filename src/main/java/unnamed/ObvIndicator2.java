/*
 * Builds the OBV chart indicator's settings as an ordered list of eight configuration requests
 * drawn from its OBVOption. Each request carries the indicator type and the shared
 * KLineOptionData.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.options.OBVOption;

import java.util.ArrayList;
import java.util.List;

public final class ObvIndicator2 implements IndicatorProvider {
    public final Context context;
    public final KLineOptionData data;
    public final String name = "OBV";
    public final String type = "OBV";

    public ObvIndicator2(Context context, KLineOptionData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public List buildLines() {
        // Transparency and line width are read once here and used by the last two requests.
        OBVOption index = getData().getObvOption();
        int transparent = index.getTransparent();
        LineStyle lineWidth = index.getLineWidth();
        List requests = new ArrayList();
        // In each constructor call, the int just before the final null is a Kotlin
        // default-argument mask. The nulls before that mask stand for omitted parameters, not real
        // values.
        requests.add(new KLineIndicatorConfig(getType(), getData(), "MAOBV", null, null, null, index, null, null, null, 952, null));
        requests.add(new IndicatorFill(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        // Both labels come from string resources, so they follow the context's locale.
        requests.add(new KLineRequest(getType(), getData(), context.getString(R.string.indicator_line), context.getString(R.string.colour), null, 16, null));
        requests.add(new KLineIndicatorConfig2(getType(), getData(), "OBV", null, null, null, null, null, index, null, null, null, null, 7928, null));
        requests.add(new KLineIndicatorConfig2(getType(), getData(), "MAOBV", null, null, null, null, null, index, null, null, null, null, 7928, null));
        requests.add(new IndicatorFill(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        // The line style is converted to a numeric width before it is stored.
        requests.add(new WidthLine(getType(), getData(), LineWidthConverter.toWidthValue(lineWidth), null, 8, null));
        requests.add(new KLineIndexOption(getType(), getData(), transparent, null, 0, 24, null));
        return requests;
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
