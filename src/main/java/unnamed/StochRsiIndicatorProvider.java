/*
 * Builds the settings items for the STOCH_RSI chart indicator from one KLineOptionData, all bound
 * to its StochRSIOption. createIndicators assembles a fixed sequence: four line configs with the
 * first labelled STOCH, a fill item, an item built from the indicator_line and colour strings, and
 * two configs of a second kind. IndicatorUtils.addIndicatorItems then appends the items for the
 * option's line width and transparency.
 */
package unnamed;

import android.content.Context;

import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.bean.kchart.KLineOptionData;
import com.quavalor.vau.trade.bean.kchart.options.StochRSIOption;

import java.util.ArrayList;
import java.util.List;

public final class StochRsiIndicatorProvider implements IndicatorProvider {
    public final Context context;
    public final KLineOptionData data;
    public final String type;
    public final String name;

    public StochRsiIndicatorProvider(Context context, KLineOptionData kLineOptionData) {
        this.context = context;
        // Type and name are both fixed to STOCH_RSI, whatever data is passed.
        this.type = "STOCH_RSI";
        this.name = "STOCH_RSI";
        this.data = kLineOptionData;
    }

    @Override
    public List createIndicators() {
        // Read once, so every item below shares the same option object.
        StochRSIOption stochRsiOption = getData().getStochRsiOption();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new KLineIndicatorConfig(getType(), getData(), "STOCH", null, null, null, null, null, stochRsiOption, null, 760, null));
        arrayList.add(new KLineIndicatorConfig(getType(), getData(), "", null, null, null, null, null, stochRsiOption, null, 760, null));
        arrayList.add(new KLineIndicatorConfig(getType(), getData(), "", null, null, null, null, null, stochRsiOption, null, 760, null));
        arrayList.add(new KLineIndicatorConfig(getType(), getData(), "", null, null, null, null, null, stochRsiOption, null, 760, null));
        arrayList.add(new IndicatorFill(getType(), getData(), true, 0, 0, 0, 0, 0, null, 504, null));
        arrayList.add(new KLineRequest(getType(), getData(), this.context.getString(R.string.indicator_line), this.context.getString(R.string.colour), null, 16, null));
        arrayList.add(new KLineIndicatorConfig2(getType(), getData(), "", null, null, null, null, null, null, null, stochRsiOption, null, null, 7160, null));
        arrayList.add(new KLineIndicatorConfig2(getType(), getData(), "", null, null, null, null, null, null, null, stochRsiOption, null, null, 7160, null));
        // Called last, so the width and transparency items follow the eight entries above.
        IndicatorUtils.addIndicatorItems(this, arrayList, stochRsiOption.getLineWidth(), stochRsiOption.getTransparent());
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
