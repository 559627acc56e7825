/*
 * Builds the settings rows for the BBI indicator from the KLineOptionData it was given. There is a
 * heading row with the localized line and colour labels, a row carrying the BBIOption itself, a
 * toggle row and a width row. Every row is tagged with the same type and data, and the list keeps
 * this order.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.options.BBIOption;

import java.util.ArrayList;
import java.util.List;

public final class BbiOptionProvider implements IndicatorProvider {

    public final Context context;
    public final String label = "";
    public final KLineOptionData data;
    public final String type = "";

    public BbiOptionProvider(Context context, KLineOptionData kLineOptionData) {
        this.context = context;
        this.data = kLineOptionData;
    }

    @Override
    public List getIndicators() {
        // The option is read once, so all rows describe the same BBIOption, and its line width
        // feeds the width row through LineWidthConverter.toWidth.
        BBIOption bbiOption = getData().getBbiOption();
        LineStyle lineWidth = bbiOption.getLineWidth();
        ArrayList arrayList = new ArrayList();
        String type = getType();
        KLineOptionData data = getData();
        // Labels come from the Context passed in, so they follow that Context's resources.
        String lineTitle = this.context.getString(R.string.indicator_line);
        String colourLabel = this.context.getString(R.string.colour);
        arrayList.add(new KLineRequest(type, data, lineTitle, colourLabel, null, 16, null));
        arrayList.add(new KLineIndicatorConfig2(getType(), getData(), "", null, bbiOption, null, null, null, null, null, null, null, null, 8168, null));
        arrayList.add(new ToggleIndicatorLine(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        arrayList.add(new WidthLine(getType(), getData(), LineWidthConverter.toWidth(lineWidth), null, 8, null));
        return arrayList;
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
